// Stand-in for the support library's parcel-reading exception (obfuscated name s).
package android.support.v4.a;

import android.os.Parcel;

/**
 * Thrown when a parcel does not hold what the reader expects.
 */
public class s extends RuntimeException {
    public s(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
