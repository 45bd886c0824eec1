/*
 * Client-side proxy for the IBinder given at construction. Call a writes the interface token and
 * the wrapper's binder (null for a null wrapper), then runs transaction 1 synchronously.
 * readException rethrows any remote failure, and the binder from the reply is returned.
 */
package com.google.android.gms.crypto;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class ba implements aY {
    private IBinder a;

    ba(IBinder remote) {
        this.a = remote;
    }

    @Override
    public final IBinder a(com.google.android.gms.b.a_2 wrapper) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
            data.writeStrongBinder(wrapper != null ? wrapper.asBinder() : null);
            this.a.transact(1, data, reply, 0);
            reply.readException();
            IBinder readStrongBinder = reply.readStrongBinder();
            return readStrongBinder;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.a;
    }
}
