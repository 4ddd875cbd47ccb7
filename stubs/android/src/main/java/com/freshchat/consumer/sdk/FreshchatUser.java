// Stand-in for com.freshchat.consumer.sdk.FreshchatUser (Freshchat SDK, not served here): the identified chat
// user's details and restore id.
package com.freshchat.consumer.sdk;

/**
 * Chainable setters fill the user's details; copy duplicates every field, and getRestoreId is the
 * one public getter.
 */
public class FreshchatUser {
    String externalId;
    String restoreId;
    String firstName;
    String email;
    String phoneCountryCode;
    String phone;

    FreshchatUser copy() {
        FreshchatUser user = new FreshchatUser();
        user.externalId = externalId;
        user.restoreId = restoreId;
        user.firstName = firstName;
        user.email = email;
        user.phoneCountryCode = phoneCountryCode;
        user.phone = phone;
        return user;
    }

    public String getRestoreId() {
        return restoreId;
    }

    public FreshchatUser setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public FreshchatUser setEmail(String email) {
        this.email = email;
        return this;
    }

    public FreshchatUser setPhone(String countryCode, String phone) {
        this.phoneCountryCode = countryCode;
        this.phone = phone;
        return this;
    }
}
