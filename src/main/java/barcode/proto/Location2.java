package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** A corner of a scanned barcode (BarcodeInfo's top left and bottom right); it carries no fields of its own. */
public final class Location2 extends GeneratedMessageLite<Location2, LocationBuilder> implements MessageLiteOrBuilder {
    static final Location2 DEFAULT_INSTANCE = new Location2();

    private Location2() {
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Location2.class, DEFAULT_INSTANCE);
    }

    public static Location2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the runtime's numbered requests: initialization state, schema info, new message, new builder, default instance.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object object, Object object2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new Location2();
            case 4:
                return new LocationBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
