package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r1_2;

import java.util.List;

public final class BarcodeResult extends j1_2<BarcodeResult, BarcodeResultBuilder> implements W1_2 {
    static final BarcodeResult DEFAULT_INSTANCE = new BarcodeResult();
    private int bitField0_;
    private h0_2 location;
    private String title = "";
    private String displayValue = "";
    private r1_2<m0_2> items = j1_2.v();
    private r1_2<KeyValue> keyValues = j1_2.v();
    private r1_2<String> tags = j1_2.v();
    private r1_2<f0_2> extras = j1_2.v();
    private String summary = "";
    private byte memoizedIsInitialized = 2;

    private BarcodeResult() {
    }

    static {
        j1_2.z(BarcodeResult.class, DEFAULT_INSTANCE);
    }

    public static BarcodeResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the runtime's numbered requests: initialization state, schema info, new message, new builder, default instance.
    @Override
    protected final Object A(int method, Object object, Object object2) {
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", "", m0_2.class, "", KeyValue.class, "", "", f0_2.class,
                        ""};
                return j1_2.y(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new BarcodeResult();
            case 4:
                return new BarcodeResultBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = object == null ? (byte) 0 : 1;
                return null;
        }
    }

    public final h0_2 getLocation() {
        return location == null ? h0_2.C() : location;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDisplayValue() {
        return displayValue;
    }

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
