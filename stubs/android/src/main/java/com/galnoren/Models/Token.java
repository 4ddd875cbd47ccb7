// Stand-in for the card-payment SDK's token model com.galnoren.Models.Token (SDK not served here): the id and
// authentication id that the payment server gives a tokenized card. No server is behind the stand-in, so none is made.
package com.galnoren.Models;

import com.google.gson.annotations.SerializedName;

public class Token {
    @SerializedName("id")
    private String id;

    @SerializedName("authentication_id")
    private String authenticationId;

    public String getId() {
        return id;
    }

    public String getAuthenticationId() {
        return authenticationId;
    }
}
