/*
 * Reads a WalletPayload from a safe-parcel: field 1 is a string array, 2 an int array, 3 a
 * RemoteViews and 4 a byte array, and any other field is skipped.
 */
package wallet.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PayloadCreator implements Parcelable.Creator<WalletPayload> {
    @Override
    public final WalletPayload createFromParcel(Parcel parcel) {
        // end marks where this object's data stops, and the loop reads field headers until the
        // position reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        RemoteViews remoteViews = null;
        byte[] bytes = null;
        int[] ints = null;
        String[] strings = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                strings = SafeParcelReader.createStringArray(parcel, header);
            } else if (fieldId == 2) {
                ints = SafeParcelReader.createIntArray(parcel, header);
            } else if (fieldId == 3) {
                remoteViews = SafeParcelReader.createParcelable(parcel, header, RemoteViews.CREATOR);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                bytes = SafeParcelReader.createByteArray(parcel, header);
            }
        }
        // Throws if the last field ran past end; fields that never appeared reach the constructor
        // as null.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new WalletPayload(strings, ints, remoteViews, bytes);
    }

    @Override
    public final WalletPayload[] newArray(int size) {
        return new WalletPayload[size];
    }
}
