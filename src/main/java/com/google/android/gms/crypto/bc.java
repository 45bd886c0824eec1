/*
 * Carries a version and four collaborators inside an Intent. a(Intent, bc) stores it in a
 * one-entry Bundle under a fixed key, and a(Intent) reads it back. When it crosses a Parcel, bb
 * turns the fields into binders and back.
 */
package com.google.android.gms.crypto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class bc implements com.google.android.gms.a.b.a.a_2 {
    public final by b_3;
    public final Context e;
    public final bn d_3;
    public final bm c;
    public final int a;

    public static final bb CREATOR = new bb();

    /**
     * Used by bb on read: each binder is unwrapped through b.b.a and then d.a, and cast to its
     * field's type.
     */
    bc(int version, IBinder listenerBinder, IBinder purchaseManagerBinder, IBinder callbackBinder, IBinder contextBinder) {
        this.a = version;
        this.b_3 = (by) com.google.android.gms.b.d.a(com.google.android.gms.b.b.a(listenerBinder));
        this.c = (bm) com.google.android.gms.b.d.a(com.google.android.gms.b.b.a(purchaseManagerBinder));
        this.d_3 = (bn) com.google.android.gms.b.d.a(com.google.android.gms.b.b.a(callbackBinder));
        this.e = (Context) com.google.android.gms.b.d.a(com.google.android.gms.b.b.a(contextBinder));
    }

    public bc(bn callback, by listener, bm purchaseManager, Context context) {
        // Objects built locally always get version 1.
        this.a = 1;
        this.d_3 = callback;
        this.b_3 = listener;
        this.c = purchaseManager;
        this.e = context;
    }

    public static bc a(Intent intent) {
        // A missing extra makes getBundleExtra return null, so the next call throws. The catch
        // turns this, like any other read failure, into null.
        try {
            Bundle bundle = intent.getBundleExtra("com.google.android.gms.ads.internal.purchase.InAppPurchaseManagerInfo");
            // The class loader lets the Bundle find bc while unparceling.
            bundle.setClassLoader(bc.class.getClassLoader());
            return (bc) bundle.getParcelable("com.google.android.gms.ads.internal.purchase.InAppPurchaseManagerInfo");
        } catch (Exception e) {
            return null;
        }
    }

    public static void a(Intent intent, bc info) {
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("com.google.android.gms.ads.internal.purchase.InAppPurchaseManagerInfo", info);
        intent.putExtra("com.google.android.gms.ads.internal.purchase.InAppPurchaseManagerInfo", bundle);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        bb.a(this, parcel);
    }
}
