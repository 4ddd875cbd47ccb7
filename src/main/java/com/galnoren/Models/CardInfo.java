/*
 * Maps a card-details JSON object onto fields through Gson's SerializedName keys. Only getters are
 * exposed, so the values come from deserialization, and any key missing from the JSON leaves its
 * field null.
 */
package com.galnoren.Models;

import com.google.gson.annotations.SerializedName;

public class CardInfo {
    @SerializedName("bank")
    private String bank;

    @SerializedName("brand")
    private String brand;

    /**
     * The snake_case JSON key card_art_url is mapped to the camelCase field.
     */
    @SerializedName("card_art_url")
    private String cardArtUrl;

    @SerializedName("country")
    private String country;

    @SerializedName("fingerprint")
    private String fingerprint;

    @SerializedName("type")
    private String type;

    /**
     * Like every getter here, this returns null when the JSON lacked the key.
     */
    public String getBank() {
        return bank;
    }

    public String getBrand() {
        return brand;
    }

    public String getCardArtUrl() {
        return cardArtUrl;
    }

    public String getCountry() {
        return country;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getType() {
        return type;
    }
}
