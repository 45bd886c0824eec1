// Stand-in for the ad SDK's internal aY (obfuscated name): the overlay creator service's interface.
package com.google.android.gms.crypto;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

interface aY extends IInterface {
    IBinder a(com.google.android.gms.b.a_2 wrapper) throws RemoteException;
}
