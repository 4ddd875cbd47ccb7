// Stand-in for the card-payment SDK's model com.galnoren.Models.Authentication (SDK not served here): the id of a
// card authentication that the payment server gives. No server is behind the stand-in, so none is made.
package com.galnoren.Models;

import com.google.gson.annotations.SerializedName;

public class Authentication {
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
