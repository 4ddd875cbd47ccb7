// Stand-in for com.urbanairship.Autopilot (Airship SDK, not served here): the app's class named by the manifest's
// "com.urbanairship.autopilot" meta-data; it supplies the config for take-off and is told when Airship is ready.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class Autopilot {
    static final String AUTOPILOT_META_DATA = "com.urbanairship.autopilot";

    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        return null;
    }

    public void onAirshipReady(UAirship airship) {
    }

    /** Takes off with the manifest's autopilot, or with no options when there is none that loads. */
    public static synchronized void automaticTakeOff(Application application) {
        if (UAirship.isFlying()) {
            return;
        }
        Autopilot autopilot = null;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String className = metaData == null ? null : metaData.getString(AUTOPILOT_META_DATA);
            if (className != null) {
                autopilot = (Autopilot) Class.forName(className).getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException | ClassCastException e) {
            Log.e("Airship", "Unable to load the autopilot; taking off without it", e);
        }
        AirshipConfigOptions options = autopilot == null ? null : autopilot.createAirshipConfigOptions(application);
        UAirship airship = UAirship.takeOff(application,
                options != null ? options : new AirshipConfigOptions.Builder().build());
        if (autopilot != null) {
            autopilot.onAirshipReady(airship);
        }
    }
}
