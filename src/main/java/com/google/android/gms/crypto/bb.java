/*
 * Writes and reads bc as one sized record of numbered fields. Field 1 is the version int, and
 * fields 2 to 5 are binders for b_3, c, d_3 and e in that order. bc's CREATOR sends Parcel reads
 * here.
 */
package com.google.android.gms.crypto;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.c.AdUtils;

public final class bb implements Parcelable.Creator {
    static void a(bc info, Parcel parcel) {
        int start = AdUtils.writeObjectHeader(parcel);
        AdUtils.writeIntField(parcel, 1, info.a);
        AdUtils.writeBinderField(parcel, 2, com.google.android.gms.b.d.a(info.b_3).asBinder(), false);
        AdUtils.writeBinderField(parcel, 3, com.google.android.gms.b.d.a(info.c).asBinder(), false);
        AdUtils.writeBinderField(parcel, 4, com.google.android.gms.b.d.a(info.d_3).asBinder(), false);
        AdUtils.writeBinderField(parcel, 5, com.google.android.gms.b.d.a(info.e).asBinder(), false);
        AdUtils.finishObjectWrite(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields missing from the record keep these defaults: version 0 and null binders.
        IBinder contextBinder = null;
        int end = AdUtils.readObjectHeader(parcel);
        int version = 0;
        IBinder callbackBinder = null;
        IBinder purchaseManagerBinder = null;
        IBinder listenerBinder = null;
        // Reads fields until the end offset from the header. Each id goes to the matching
        // constructor slot, so field 2 becomes b_3 and field 5 becomes e.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & readInt) {
                case 1:
                    version = AdUtils.readInt(parcel, readInt);
                    continue;
                case 2:
                    listenerBinder = AdUtils.readStrongBinder(parcel, readInt);
                    continue;
                case 3:
                    purchaseManagerBinder = AdUtils.readStrongBinder(parcel, readInt);
                    continue;
                case 4:
                    callbackBinder = AdUtils.readStrongBinder(parcel, readInt);
                    continue;
                case 5:
                    contextBinder = AdUtils.readStrongBinder(parcel, readInt);
                    continue;
                // Unknown ids are skipped, so records with extra fields still parse.
                default:
                    AdUtils.skipField(parcel, readInt);
                    continue;
            }
        }
        // The loop stops once the position reaches end, so any mismatch means a field ran past the
        // declared size. The whole record is then refused.
        if (parcel.dataPosition() != end) {
            throw new android.support.v4.a.s("Overread allowed size end=" + end, parcel);
        }
        return new bc(version, listenerBinder, purchaseManagerBinder, callbackBinder, contextBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new bc[size];
    }
}
