/*
 * An x, y pair of doubles as a protobuf-lite message, created by the runtime through dynamicMethod
 * and read through getX and getY, both of which give 0.0 when unset. Case 0 reports the memoized
 * initialization byte, which the default branch sets.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class Point2 extends GeneratedMessageLite<Point2, PointBuilder> implements MessageLiteOrBuilder {
    static final Point2 DEFAULT_INSTANCE = new Point2();
    private int bitField0_;
    private double x;
    private double y;
    /**
     * Holds 2 until the default branch writes 0 or 1; case 0 returns it as stored.
     */
    private byte memoizedIsInitialized = 2;

    private Point2() {
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Point2.class, DEFAULT_INSTANCE);
    }

    public static Point2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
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
                return new Point2();
            case 4:
                return new PointBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Unlisted ordinals set the flag from the object argument: null gives 0 and
                // non-null gives 1; null is returned.
                boolean initialized = true;
                if (object == null) {
                    initialized = false;
                }
                this.memoizedIsInitialized = (byte) (initialized ? 1 : 0);
                return null;
        }
    }

    public final double getX() {
        return x;
    }

    public final double getY() {
        return y;
    }
}
