// Stand-in for the ad SDK's internal bg (obfuscated name): the purchase verifier.
package com.google.android.gms.crypto;

import android.content.Intent;
import android.os.RemoteException;

interface bg {
    boolean a(String data, Intent intent) throws RemoteException;
}
