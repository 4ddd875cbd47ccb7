/*
 * Empty marker type that the builder constructors take as a parameter and ignore.
 */
package barcode.proto;

final class InternalToken {
}
