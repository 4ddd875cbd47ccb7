/*
 * Keeps the four values of a wallet status payload and writes them as one safe-parcel object; the
 * package-private constructor stores the arrays as given, without copying them.
 */
package wallet.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** The payload the wallet service reports with a status (callback 15): fields 1 to 4 as PayloadCreator reads them. */
public final class WalletPayload implements Parcelable {
    public static final Creator<WalletPayload> CREATOR = new PayloadCreator();

    private final String[] strings;
    private final int[] ints;
    private final RemoteViews remoteViews;
    private final byte[] bytes;

    WalletPayload(String[] strings, int[] ints, RemoteViews remoteViews, byte[] bytes) {
        this.strings = strings;
        this.ints = ints;
        this.remoteViews = remoteViews;
        this.bytes = bytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // beginObjectHeader returns the header's position, which finishObjectHeader needs in order
        // to fill in the object's length once every field is written.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // With the flag false, a null field is left out entirely rather than written as a null
        // entry.
        SafeParcelWriter.writeStringArray(dest, 1, strings, false);
        SafeParcelWriter.writeIntArray(dest, 2, ints, false);
        SafeParcelWriter.writeParcelable(dest, 3, remoteViews, flags, false);
        SafeParcelWriter.writeByteArray(dest, 4, bytes, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
