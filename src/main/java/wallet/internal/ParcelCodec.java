/*
 * Static helpers for the wallet service's wire format: each parcelable goes after an int flag (0
 * for null, 1 for present), booleans travel as ints and interfaces as strong binders.
 */
package wallet.internal;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** How the wallet service's transactions carry their arguments: a present flag before each parcelable. */
final class ParcelCodec {
    private ParcelCodec() {
    }

    /**
     * Any nonzero flag counts as present, and the creator then reads from the position just after
     * the flag.
     */
    static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    static void writeParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        }
    }

    static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    static void writeBinder(Parcel parcel, IInterface iInterface) {
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }
}
