// Installs the device stand-ins, as a device has them before the app's Application.onCreate: the Android Keystore
// provider, the content providers the manifest declares (androidx.startup's, Firebase's, ...), Firebase from the app's
// resources, ML Kit's context and WorkManager. The Google Play services entry points are routed to the stand-ins of this package by the
// tests' Robolectric shadows (src/test/java/stubs/device).
package stubs.device;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import com.google.firebase.FirebaseApp;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import java.util.Arrays;
import java.util.Comparator;

public final class DeviceStandIns {
    private DeviceStandIns() {
    }

    /** Call once per Application, before its onCreate. */
    public static void install(Application app) {
        AndroidKeyStoreProvider.install();
        StandInMaps.install();
        // The device's own id (a setting may name another device)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                System.getProperty("device.id", "a1d0c0de5ee0d001"));
        startProviders(app);
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app);
        MlKitContext.initializeIfNeeded(app);
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, new Configuration.Builder().build());
    }

    /** Creates the content providers the manifest declares, in their init order, as the device does at start. */
    static void startProviders(Application app) {
        ProviderInfo[] providers;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            providers = info.providers;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (providers == null) return;
        Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
        for (ProviderInfo provider : providers) {
            if (provider.authority == null) continue;
            ContentProviderClient client =
                    app.getContentResolver().acquireContentProviderClient(provider.authority.split(";")[0]);
            if (client != null) client.close();
        }
    }
}
