package barcode.proto;

import com.google.protobuf.Internal;

final class FormatEnumVerifier implements Internal.EnumLiteMap<Format> {

}
