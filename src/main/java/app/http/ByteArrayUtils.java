/*
 * Byte array helpers: a null-aware equality check, a copy that passes null through, and an
 * equality check whose loop count depends only on the expected array's length.
 */
package app.http;

public final class ByteArrayUtils {
    public static boolean areEqual(byte[] data, byte[] expected) {
        // The same reference, including two nulls, counts as equal.
        if (data == expected) {
            return true;
        }
        if (data == null) {
            return false;
        }
        if (expected == null) {
            return false;
        }
        if (data.length != expected.length) {
            return false;
        }
        for (int i = 0; i != data.length; i++) {
            if (data[i] != expected[i]) {
                return false;
            }
        }
        return true;
    }

    public static byte[] clone(byte[] data) {
        if (data == null) {
            return null;
        }
        byte[] klone = new byte[data.length];
        System.arraycopy(data, 0, klone, 0, data.length);
        return klone;
    }

    public static boolean constantTimeAreEqual(byte[] data, byte[] expected) {
        // Unlike areEqual, two nulls give false here, because this test runs before the reference
        // test.
        if (data == null || expected == null) {
            return false;
        }
        if (data == expected) {
            return true;
        }
        int len = data.length < expected.length
                ? data.length : expected.length;
        // Seeding with the XOR of the lengths keeps a length mismatch nonzero even when the shared
        // prefix matches; lengths 3 and 5 give 6.
        int nonEqual = data.length ^ expected.length;

        for (int i = 0; i != len; i++) {
            nonEqual |= data[i] ^ expected[i];
        }
        for (int i = len; i < expected.length; i++) {
            // x ^ ~x is all ones, so extra expected bytes keep the result nonzero while doing the
            // same work as a compare.
            nonEqual |= expected[i] ^ ~expected[i];
        }
        return nonEqual == 0;
    }
}
