// Stand-in for the support library's class-loader-aware parcelable creator (obfuscated name d).
package android.support.v4.c;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable.ClassLoaderCreator over the given callbacks.
 */
class d extends b implements Parcelable.ClassLoaderCreator {
    d(c callbacks) {
        super(callbacks);
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader loader) {
        return callbacks.a(parcel, loader);
    }
}
