/*
 * Carries a fuller barcode result as a protobuf-lite message: a location, a title, a display
 * value, a summary and four repeated fields. The runtime drives construction through
 * dynamicMethod, which also stores the initialization answer in memoizedIsInitialized. Callers
 * read through getters, which hand back the stored lists. m0_2, KeyValue and f0_2 appear as
 * classes in the schema objects so the runtime can build the elements of the matching lists.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m0_2;

import java.util.List;

public final class BarcodeResult extends GeneratedMessageLite<BarcodeResult, BarcodeResultBuilder> implements MessageLiteOrBuilder {
    static final BarcodeResult DEFAULT_INSTANCE = new BarcodeResult();
    private int bitField0_;
    private h0_2 location;
    private String title = "";
    private String displayValue = "";
    /**
     * Each repeated field begins as the runtime's empty list, so a list getter returns an empty
     * list, never null, before anything is filled.
     */
    private Internal.ProtobufList<m0_2> items = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<KeyValue> keyValues = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<String> tags = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<f0_2> extras = GeneratedMessageLite.emptyProtobufList();
    private String summary = "";
    /**
     * Starts at 2 and is returned unchanged by case 0 until the default branch overwrites it with
     * 0 or 1.
     */
    private byte memoizedIsInitialized = 2;

    private BarcodeResult() {
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(BarcodeResult.class, DEFAULT_INSTANCE);
    }

    public static BarcodeResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the runtime's numbered requests: initialization state, schema info, new message, new builder, default instance.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object object, Object object2) {
        switch (method.ordinal()) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", "", m0_2.class, "", KeyValue.class, "", "", f0_2.class,
                        ""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new BarcodeResult();
            case 4:
                return new BarcodeResultBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Every ordinal not listed above lands here: a null object stores 0, any other
                // stores 1, and null is returned; for example, a non-null argument makes the next
                // case 0 return 1.
                this.memoizedIsInitialized = object == null ? (byte) 0 : 1;
                return null;
        }
    }

    public final h0_2 getLocation() {
        // When location was never set, this returns the result of h0_2.C() instead of null.
        return location == null ? h0_2.C() : location;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDisplayValue() {
        return displayValue;
    }

    /**
     * The field's list is returned as stored, so callers see the same list object the message
     * holds.
     */
    public final List<f0_2> getExtrasList() {
        return extras;
    }

    public final List<KeyValue> getKeyValuesList() {
        return keyValues;
    }

    public final List<m0_2> getItemsList() {
        return items;
    }

    public final List<String> getTagsList() {
        return tags;
    }
}
