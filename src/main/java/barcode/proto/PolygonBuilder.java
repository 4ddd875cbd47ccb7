/*
 * Builder for Polygon; addDimensions passes an index and a Dimensions value to
 * Polygon.addDimensions on the builder's working copy and returns this for chaining.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PolygonBuilder extends GeneratedMessageLite.Builder<Polygon, PolygonBuilder> implements MessageLiteOrBuilder {
    private PolygonBuilder() {
        super(Polygon.DEFAULT_INSTANCE);
    }

    public final PolygonBuilder addDimensions(int index, Dimensions value) {
        // Runs first so the insertion changes a private copy, not the Polygon.DEFAULT_INSTANCE
        // shared by every new builder.
        copyOnWrite();
        Polygon.addDimensions(instance, index, value);
        return this;
    }

    PolygonBuilder(InternalToken internalToken) {
        super(Polygon.DEFAULT_INSTANCE);
    }
}
