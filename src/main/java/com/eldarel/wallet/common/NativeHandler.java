/*
 * Exposes string values returned by native methods from the library loaded as native-lib, plus one
 * value obtained by passing a fixed string to Decryptor. The public getters below each forward to
 * one native method and return its result unchanged.
 */
package com.eldarel.wallet.common;

import app.ui2.Decryptor;

public class NativeHandler {

    static {
        // Runs once when the class is initialised, before any native method here can be called. If
        // the library cannot be loaded, this throws UnsatisfiedLinkError and the class fails to
        // initialise.
        System.loadLibrary("native-lib");
    }

    /**
     * Implemented in the loaded native library; there is no Java body.
     */
    public static native String getAwsAccessKey();

    public static native String getAwsSecretKey();

    public static native String getBaseUrlProduction();

    public static native String salt();

    public static native String iv();

    public static native String psst();

    public static native String a();

    private static native String getNotifPreferencesBaseProduction();

    private static native String getUserNotificationBasic();

    private static native String stripeProduction();

    public static String getDecryptedConstant() {
        Decryptor decryptor = new Decryptor();
        // Builds a new Decryptor on every call and decrypts the same fixed input, so each call
        // repeats the whole decryption.
        return decryptor.decrypt("UFnj0VyaUnX54zWsZpwZlM4bnGeinwoIC5bKREyWVGZnPz5Hj7YRnpzu4APj9DT0yip3KiGqB6Mc0Ca4KvQRw51/Uxi/8cPlFAxxJ4uK+hy7uOZa8pUrj446wEAqpp4ASUCkodP04XFgyF32pitmzQ==");
    }

    public static String getAwsAccessKeyValue() {
        return getAwsAccessKey();
    }

    public static String getAwsSecretKeyValue() {
        return getAwsSecretKey();
    }

    public static String getBaseUrl() {
        return getBaseUrlProduction();
    }

    /**
     * Exposes a private native method through a public name; callers cannot reach the native
     * directly.
     */
    public static String getNotifPreferencesBase() {
        return getNotifPreferencesBaseProduction();
    }

    public static String getNotificationPrefBasic() {
        return getUserNotificationBasic();
    }

    public static String getStripeApi() {
        return stripeProduction();
    }
}
