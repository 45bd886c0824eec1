/*
 * Holds time a, tag c and data b. The two-argument constructor leaves a at 0.
 */
package com.google.android.gms.crypto;

public final class bi {
    public final String b;
    public long a;
    public final String c;

    public bi(long time, String tag, String data) {
        this.a = time;
        this.c = tag;
        this.b = data;
    }

    public bi(String tag, String data) {
        this.c = tag;
        this.b = data;
    }
}
