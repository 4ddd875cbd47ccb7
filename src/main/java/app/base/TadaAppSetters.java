/*
 * Static setters that write a FirebaseAnalytics and a UserRepo directly into the matching fields
 * of a TadaApp.
 */
package app.base;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.eldarel.wallet.TadaApp;

import wallet.repo.UserRepo;

public final class TadaAppSetters {
    public static void setAnalytics(TadaApp instance, FirebaseAnalytics service) {
        instance.firebaseAnalytics = service;
    }

    public static void setTrackingService(TadaApp instance, UserRepo service) {
        instance.userRepo = service;
    }
}
