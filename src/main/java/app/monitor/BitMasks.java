package app.monitor;

public abstract class BitMasks {

    /**
     * Sets the lowest {@code bit} bits and keeps only those also set in {@code span}.
     */
    private static final int lowMask(int bit, int span) {
        int mask = 0;
        // The bit count is at most 32, so shifts stay within 0..31.
        for (int i = 0; i < bit; i++) mask |= 1 << i;
        return mask & span;
    }

    /** ORs into {@code vector} the bits below its lowest set bit, limited to mask {@code 0x70}. */
    public static final int orTrailingBits(int vector) {
        // Example: 0x40 has 6 trailing zeros, giving 0x3F & 0x70 = 0x30, so 0x70. Zero gives 0x70.
        return vector | lowMask(Integer.numberOfTrailingZeros(vector), 0x70);
    }

    /** True when the SDK state is {@code ENABLED}. */
    public static final boolean isEnabled() {
        return com.instabug.library.InstabugStateProvider.getInstance().getState() == com.instabug.library.InstabugState.ENABLED;
    }

    /** ORs into {@code vector} the bits below its lowest set bit, limited to mask {@code 0xFF}. */
    public static final int orTrailingBitsWide(int vector) {
        // With the wider mask, 0x40 gives 0x7F and zero gives 0xFF.
        return vector | lowMask(Integer.numberOfTrailingZeros(vector), 0xFF);
    }


}
