// Stand-in for the support library's parcelable-creator callbacks (obfuscated name c).
package android.support.v4.c;

import android.os.Parcel;

/**
 * What a creator made by AdUtils.createParcelableCreator delegates to.
 */
public interface c {
    Object a(Parcel parcel, ClassLoader loader);

    Object[] a(int size);
}
