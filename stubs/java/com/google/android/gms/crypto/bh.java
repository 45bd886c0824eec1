// Stand-in for the ad SDK's internal bh (obfuscated name): the purchase result dispatcher.
package com.google.android.gms.crypto;

import android.os.RemoteException;

interface bh {
    void a(bj result) throws RemoteException;
}
