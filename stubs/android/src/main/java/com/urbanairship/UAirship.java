// Stand-in for com.urbanairship.UAirship (Airship SDK, not served here): the Airship instance, taken off on first use
// through the manifest's autopilot, holding the push manager and the contact. No Airship server is behind it.
package com.urbanairship;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

import com.urbanairship.contacts.Contact;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static volatile UAirship shared;
    private static Application application;

    private final PushManager pushManager;
    private final Contact contact = new Contact();

    private UAirship(Application application, AirshipConfigOptions options) {
        this.pushManager = new PushManager(application, options);
    }

    static boolean isFlying() {
        return shared != null;
    }

    static synchronized UAirship takeOff(Application app, AirshipConfigOptions options) {
        if (shared == null) {
            application = app;
            shared = new UAirship(app, options);
        }
        return shared;
    }

    public static UAirship shared() {
        if (shared == null) {
            Autopilot.automaticTakeOff(currentApplication());
        }
        return shared;
    }

    public static Context getApplicationContext() {
        return application != null ? application : currentApplication();
    }

    private static Application currentApplication() {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            throw new IllegalStateException("Airship needs the application to take off");
        }
        return app;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public Contact getContact() {
        return contact;
    }
}
