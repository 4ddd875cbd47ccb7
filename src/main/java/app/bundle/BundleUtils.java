/*
 * Holds small platform helpers: a type-filtered copy of a Bundle and a lookup of the device
 * manufacturer.
 */
package app.bundle;

import android.os.Build;
import android.os.Bundle;

public final class BundleUtils {
    private static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

    /**
     * Only Integer, Boolean, String, Byte, Character, Double, Float, Long and Short values are
     * copied. Parcelables, arrays, nested bundles and null values are dropped. Any exception ends
     * the loop and returns what was copied so far, so a null bundle yields an empty Bundle.
     */
    public static Bundle copyBundle(Bundle bundle) {
        Bundle copy = new Bundle();
        try {
            for (final String key : bundle.keySet()) {
                final Object object = bundle.get(key);
                if (object instanceof Integer) {
                    copy.putInt(key, (Integer) object);
                } else if (object instanceof Boolean) {
                    copy.putBoolean(key, (Boolean) object);
                } else if (object instanceof String) {
                    copy.putString(key, (String) object);
                } else if (object instanceof Byte) {
                    copy.putByte(key, (Byte) object);
                } else if (object instanceof Character) {
                    copy.putChar(key, (Character) object);
                } else if (object instanceof Double) {
                    copy.putDouble(key, (Double) object);
                } else if (object instanceof Float) {
                    copy.putFloat(key, (Float) object);
                } else if (object instanceof Long) {
                    copy.putLong(key, (Long) object);
                } else if (object instanceof Short) {
                    copy.putShort(key, (Short) object);
                }
            }
        } catch (Exception ignored) {
        }
        return copy;
    }

    /**
     * Returns the platform's Build.MANUFACTURER string for the running device.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    private static final String[] glideClassNames = {
            "com.bumptech.glide.load.resource.gif.GifDrawable",
            "com.bumptech.glide.Glide",
    };
}
