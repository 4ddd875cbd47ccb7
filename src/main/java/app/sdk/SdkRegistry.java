/*
 * Keeps one SdkInstance per key in a static map and tracks which one is active. getOrCreate reuses
 * or creates an instance, register makes the first registered instance active, and activate
 * switches the active one by key. Callers receive handles or a boolean, never the instances
 * themselves.
 */
package app.sdk;

import android.content.Context;

import sdkoptions.SdkObserver;
import sdkoptions.SdkOption;

import sdkhandles.SdkHandle;

import sdkcore.SdkInstance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdkRegistry {
    private static final Map<String, SdkInstance> instances = new HashMap<>();
    private static SdkInstance activeInstance;

    synchronized public static SdkHandle getOrCreate(Context appContext, String key, SdkObserver sdkInstanceObserver, SdkOption... sdkOptions) {
        SdkInstance sdk = instances.get(key);
        if (sdk != null) {
            // For an existing key, appContext is ignored and updateOptions gets the given options
            // with the observer appended last.
            List options = new ArrayList<>(Arrays.asList(sdkOptions));
            options.add(sdkInstanceObserver);
            sdk.updateOptions(options);
        } else {
            sdk = new SdkInstance(appContext, key, sdkInstanceObserver, Arrays.asList(sdkOptions));
            register(sdk);
        }
        return sdk.toHandle();
    }

    public static SdkHandle getActive() {
        // Reads the field without taking the lock, so it returns null until the first
        // registration.
        SdkInstance active = activeInstance;
        return active == null ? null : active.toHandle();
    }

    synchronized private static boolean register(SdkInstance sdk) {
        String key = sdk.getKey();
        boolean replaced = instances.put(key, sdk) != null;
        // Example: registering "a" then "b" leaves "a" active until activate is called with b's
        // handle.
        if (activeInstance == null) {
            activeInstance = sdk;
        }
        return replaced;
    }

    synchronized public static boolean activate(SdkHandle sdk) {
        // Only a registered key can be activated; an unknown key leaves the active instance
        // unchanged and returns false.
        SdkInstance existing = instances.get(sdk.getKey());
        if (existing != null) {
            activeInstance = existing;
            return true;
        } else return false;
    }
}
