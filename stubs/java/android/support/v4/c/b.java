// Stand-in for the support library's parcelable creator (obfuscated name b).
package android.support.v4.c;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable.Creator over the given callbacks.
 */
class b implements Parcelable.Creator {
    final c callbacks;

    b(c callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return callbacks.a(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        return callbacks.a(size);
    }
}
