package wallet.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

import safeparcel.ParcelReader;

public final class PayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        RemoteViews remoteViews = null;
        byte[] bytes = null;
        int[] ints = null;
        String[] strings = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                strings = ParcelReader.createStringArray(parcel, header);
            } else if (fieldId == 2) {
                ints = ParcelReader.createIntArray(parcel, header);
            } else if (fieldId == 3) {
                remoteViews = ParcelReader.createParcelable(parcel, header, RemoteViews.CREATOR);
            } else if (fieldId != 4) {
                ParcelReader.skipField(parcel, header);
            } else {
                bytes = ParcelReader.createByteArray(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new WalletPayload(strings, ints, remoteViews, bytes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new WalletPayload[size];
    }
}
