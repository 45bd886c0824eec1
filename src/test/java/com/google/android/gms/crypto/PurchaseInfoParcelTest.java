/*
 * Checks that a bc stored in an Intent with bc.a survives the Intent being written to a Parcel and
 * recreated. The object read back must hold the very same callback, listener, manager and context
 * instances, compared by identity rather than as equal copies.
 */
package com.google.android.gms.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PurchaseInfoParcelTest {
    @Test
    public void infoComesBackWholeThroughAnIntentParcel() {
        bn callback = new bn() {};
        by listener = new by() {};
        bm purchaseManager = new bm() {};
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent();
        bc.a(intent, new bc(callback, listener, purchaseManager, context));

        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Reading starts from the parcel's beginning; without the rewind, createFromParcel would
        // start past the written data.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        bc info = bc.a(received);
        assertEquals(1, info.a);
        assertSame(callback, info.d_3);
        assertSame(listener, info.b_3);
        assertSame(purchaseManager, info.c);
        assertSame(context, info.e);
    }
}
