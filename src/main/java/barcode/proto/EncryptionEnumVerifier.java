/*
 * Enum range check that accepts exactly 0, 1 and 2; for example, 2 passes while 3 or -1 fails.
 * Response2 hands its single VERIFIER instance to the runtime in its schema objects.
 */
package barcode.proto;

import com.google.protobuf.Internal;

final class EncryptionEnumVerifier implements Internal.EnumVerifier {
  static final Internal.EnumVerifier VERIFIER = new EncryptionEnumVerifier();

  private EncryptionEnumVerifier() {
  }

  @Override
  public final boolean isInRange(int number) {
    boolean inRange;
    if (number == 0 ||
            number == 1 ||
            number == 2) {
      inRange = true;
    } else {
      inRange = false;
    }
    return inRange;
  }
}
