/*
 * Holds one barcode's decoded strings and two corner locations as a protobuf-lite message that
 * callers only read. The runtime creates instances, builders and schema info through
 * dynamicMethod. Callers read through getters: unset string fields read as empty, and unset
 * corners fall back to the Location2 default instance, so no getter returns null for a field the
 * runtime never filled.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class BarcodeInfo extends GeneratedMessageLite<BarcodeInfo, BarcodeInfoBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared prototype, registered in the static block; getDefaultInstance and case 5 of
     * dynamicMethod both hand out this same object.
     */
    static final BarcodeInfo DEFAULT_INSTANCE = new BarcodeInfo();
    private int bitField0_;
    private Location2 topLeft;
    private Location2 bottomRight;
    private String rawValue = "";
    private String displayValue = "";
    private String title = "";
    private String subtitle = "";
    private String description = "";

    private BarcodeInfo() {
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(BarcodeInfo.class, DEFAULT_INSTANCE);
    }

    public static BarcodeInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the runtime's numbered requests: initialization state, schema info, new message, new builder, default instance.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object object, Object object2) {
        switch (method.ordinal()) {
            case 0:
                // There is no memoized flag here, so the initialization check always answers 1.
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", "", "", "", ""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new BarcodeInfo();
            case 4:
                return new BarcodeInfoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final Location2 getBottomRight() {
        // Presence is decided by a null check rather than by bitField0_, so a corner that was
        // never set yields Location2's default instance instead of null.
        return bottomRight == null ? Location2.getDefaultInstance() : bottomRight;
    }

    public final Location2 getTopLeft() {
        return topLeft == null ? Location2.getDefaultInstance() : topLeft;
    }

    public final String getDisplayValue() {
        return displayValue;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getDescription() {
        return description;
    }

    public final String getRawValue() {
        return rawValue;
    }
}
