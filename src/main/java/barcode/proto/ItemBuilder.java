/*
 * Builder for Item, started from Item's default instance; its InternalToken argument is ignored.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ItemBuilder extends GeneratedMessageLite.Builder<Item, ItemBuilder> implements MessageLiteOrBuilder {
    ItemBuilder(InternalToken internalToken) {
        super(Item.DEFAULT_INSTANCE);
    }
}
