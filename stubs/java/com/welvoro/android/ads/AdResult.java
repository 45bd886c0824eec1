// Stand-in for the maker's ad layer: the outcome of an ad request (getCode() is getStatus()).
package com.welvoro.android.ads;

public class AdResult {

    private final int status;
    private final String message;

    AdResult(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
