/*
 * Width and height pair that, unlike most messages here, can be built in code. newBuilder yields a
 * DimensionsBuilder, whose setters call the static setWidth and setHeight helpers on the builder's
 * working copy. Each helper records presence in bitField0_ before storing the value, and the
 * getters read the plain ints, which are 0 when unset.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class Dimensions extends GeneratedMessageLite<Dimensions, DimensionsBuilder> implements MessageLiteOrBuilder {
    static final Dimensions DEFAULT_INSTANCE = new Dimensions();
    /**
     * Presence bits: 1 marks width as set and 2 marks height as set, so setting both gives 3.
     */
    int bitField0_;
    int width;
    int height;
    private byte memoizedIsInitialized = 2;

    private Dimensions() {
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Dimensions.class, DEFAULT_INSTANCE);
    }

    /**
     * createBuilder goes through dynamicMethod case 4, which constructs a DimensionsBuilder with a
     * null token.
     */
    public static DimensionsBuilder newBuilder() {
        return (DimensionsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Static and package-private; DimensionsBuilder calls it on its working copy only after
     * copyOnWrite.
     */
    static void setWidth(Dimensions dimensions, int width) {
        dimensions.bitField0_ |= 1;
        dimensions.width = width;
    }

    static void setHeight(Dimensions dimensions, int height) {
        dimensions.bitField0_ |= 2;
        dimensions.height = height;
    }

    // Answers the runtime's numbered requests: initialization state, schema info, new message, new builder, default instance.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object object, Object object2) {
        switch (method.ordinal()) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objects = new Object[]{"", "", ""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new Dimensions();
            case 4:
                return new DimensionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any unlisted ordinal stores 0 for a null object and 1 otherwise, and that value
                // is what case 0 then returns.
                this.memoizedIsInitialized = object == null ? (byte) 0 : 1;
                return null;
        }
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}
