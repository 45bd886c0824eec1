/*
 * Holds the outcome of one load: a status code that handleFetchResult switches on, a success flag
 * and an error message for the event bus.
 */
package com.welvoro.android.newsflash.views;

class FetchResult {
    int status;
    String errorMessage;
    boolean success;

    FetchResult(int status, boolean success) {
        this(status, true, null);
    }

    private FetchResult(int status, boolean success, String errorMsg) {
        this.status = status;
        this.success = success;
        this.errorMessage = null;
    }

    /**
     * Marks the result as failed with status -1 and keeps the exception's message.
     */
    final void setError(Throwable e) {
        this.status = -1;
        this.success = false;
        this.errorMessage = e.getMessage();
    }
}
