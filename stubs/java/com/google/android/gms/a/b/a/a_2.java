// Stand-in for the ad SDK's safe-parcelable marker interface (obfuscated name a_2).
package com.google.android.gms.a.b.a;

import android.os.Parcelable;

public interface a_2 extends Parcelable {
}
