/*
 * Fluent builder for Dimensions: each setter first detaches the working instance, then writes
 * through the static Dimensions helpers and returns this for chaining.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DimensionsBuilder extends GeneratedMessageLite.Builder<Dimensions, DimensionsBuilder> implements MessageLiteOrBuilder {
    private DimensionsBuilder() {
        super(Dimensions.DEFAULT_INSTANCE);
    }

    public final DimensionsBuilder setWidth(int value) {
        // copyOnWrite must come first so the write never lands on the shared
        // Dimensions.DEFAULT_INSTANCE that every builder starts from.
        copyOnWrite();
        Dimensions.setWidth(instance, value);
        return this;
    }

    public final DimensionsBuilder setHeight(int value) {
        copyOnWrite();
        Dimensions.setHeight(instance, value);
        return this;
    }

    DimensionsBuilder(InternalToken internalToken) {
        super(Dimensions.DEFAULT_INSTANCE);
    }
}
