package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

/** A barcode's outline in a Response2: its corners' dimensions, in order. */
public final class Polygon extends GeneratedMessageLite<Polygon, PolygonBuilder> implements MessageLiteOrBuilder {
    static final Polygon DEFAULT_INSTANCE = new Polygon();
    private Internal.ProtobufList<Dimensions> dimensions = GeneratedMessageLite.emptyProtobufList();

    private Polygon() {
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Polygon.class, DEFAULT_INSTANCE);
    }

    static void addDimensions(Polygon polygon, int index, Dimensions value) {
        value.getClass();
        if (!polygon.dimensions.isModifiable()) {
            polygon.dimensions = GeneratedMessageLite.mutableCopy(polygon.dimensions);
        }
        polygon.dimensions.add(index, value);
    }

    // Answers the runtime's numbered requests: initialization state, schema info, new message, new builder, default instance.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object object, Object object2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"dimensions", Dimensions.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b",
                        objects);
            case 3:
                return new Polygon();
            case 4:
                return new PolygonBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
