/*
 * Builder for Point2, seeded from its default instance; the InternalToken argument is ignored.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PointBuilder extends GeneratedMessageLite.Builder<Point2, PointBuilder> implements MessageLiteOrBuilder {
    PointBuilder(InternalToken internalToken) {
        super(Point2.DEFAULT_INSTANCE);
    }
}
