// Stand-in for com.google.android.gms.wallet.FullWallet (play-services-wallet, not served here): the full wallet a payment request returns,
// carried across the wallet service's Binder callbacks as a Parcelable with its transaction ids.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public final class FullWallet implements Parcelable {
    private final String googleTransactionId;
    private final String merchantTransactionId;

    private FullWallet(String googleTransactionId, String merchantTransactionId) {
        this.googleTransactionId = googleTransactionId;
        this.merchantTransactionId = merchantTransactionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(googleTransactionId);
        dest.writeString(merchantTransactionId);
    }

    public static final Creator<FullWallet> CREATOR = new Creator<FullWallet>() {
        @Override
        public FullWallet createFromParcel(Parcel source) {
            return new FullWallet(source.readString(), source.readString());
        }

        @Override
        public FullWallet[] newArray(int size) {
            return new FullWallet[size];
        }
    };
}
