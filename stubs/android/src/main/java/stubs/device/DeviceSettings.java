// The device stand-ins' settings: each is a Java system property or else an environment variable (the property's name
// upper-cased, dots as underscores: device.location -> DEVICE_LOCATION); read on every use, so a test may change them.
package stubs.device;

import java.io.File;

public final class DeviceSettings {
    /** The device's location, "latitude,longitude[,accuracy in metres]"; unset: no fix. */
    public static final String LOCATION = "device.location";
    /** The image file the camera sees (PNG or JPEG); unset: the camera delivers no frame. */
    public static final String CAMERA_IMAGE = "device.camera.image";
    /** An SMS that arrives once the app starts the SMS Retriever. */
    public static final String SMS = "device.sms";
    /** Base URL of the server that answers /maps/api/geocode/json; unset: the origin of getBaseUrlProduction. */
    public static final String GEOCODING_URL = "device.geocoding.url";
    /** The image the gallery hands back when the app asks for one (PNG or JPEG); unset: the gallery is empty. */
    public static final String GALLERY_IMAGE = "device.gallery.image";
    /** The contact the contacts picker hands back, "name,phone number"; unset: no contact is picked. */
    public static final String CONTACT = "device.contact";
    /** The device's country (ISO code of its mobile network and SIM); unset: ID, the app's market. */
    public static final String REGION = "device.region";
    /** "none": no fingerprint is enrolled; unset: one is, and the biometric prompt waits for a finger. */
    public static final String FINGERPRINT = "device.fingerprint";

    private DeviceSettings() {
    }

    public static String get(String name) {
        String value = System.getProperty(name);
        if (value == null || value.isEmpty()) value = System.getenv(name.toUpperCase().replace('.', '_'));
        return value == null || value.isEmpty() ? null : value;
    }

    /** The setting as a file, or null; a relative path is taken from the project's root. */
    public static File file(String name) {
        String value = get(name);
        return value == null ? null : new File(value).isAbsolute() ? new File(value) : new File(root(), value);
    }

    /** The project's root: the folder above the working one (the app module's, under surefire) with skipped-sources.txt. */
    public static File root() {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (File d = dir; d != null; d = d.getParentFile()) {
            if (new File(d, "skipped-sources.txt").exists()) return d;
        }
        return dir;
    }
}
