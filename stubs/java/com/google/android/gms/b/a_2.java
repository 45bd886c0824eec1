// Stand-in for the ad SDK's object wrapper interface (obfuscated name a_2).
package com.google.android.gms.b;

import android.os.IInterface;

/**
 * An object carried as a Binder.
 */
public interface a_2 extends IInterface {
}
