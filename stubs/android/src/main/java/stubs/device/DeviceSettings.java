// The device stand-ins' settings: each is a Java system property or else an environment variable (the property's name
// upper-cased, dots as underscores: device.location -> DEVICE_LOCATION); read on every use, so a test may change them.
package stubs.device;

public final class DeviceSettings {
    /** The device's location, "latitude,longitude[,accuracy in metres]"; unset: no fix. */
    public static final String LOCATION = "device.location";
    /** The image file the camera sees (PNG or JPEG); unset: the camera delivers no frame. */
    public static final String CAMERA_IMAGE = "device.camera.image";
    /** An SMS that arrives once the app starts the SMS Retriever. */
    public static final String SMS = "device.sms";
    /** Base URL of the server that answers /maps/api/geocode/json; unset: the origin of getBaseUrlProduction. */
    public static final String GEOCODING_URL = "device.geocoding.url";

    private DeviceSettings() {
    }

    public static String get(String name) {
        String value = System.getProperty(name);
        if (value == null || value.isEmpty()) value = System.getenv(name.toUpperCase().replace('.', '_'));
        return value == null || value.isEmpty() ? null : value;
    }
}
