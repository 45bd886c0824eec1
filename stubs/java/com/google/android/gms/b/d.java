// Stand-in for the ad SDK's object wrapper (obfuscated name d): wraps an object in a local Binder.
package com.google.android.gms.b;

import android.os.Binder;
import android.os.IBinder;

public final class d extends Binder implements a_2 {
    private final Object object;

    private d(Object object) {
        this.object = object;
    }

    public static a_2 a(Object object) {
        return new d(object);
    }

    /** The wrapped object. */
    public static Object a(a_2 wrapper) {
        return wrapper == null ? null : ((d) wrapper).object;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
