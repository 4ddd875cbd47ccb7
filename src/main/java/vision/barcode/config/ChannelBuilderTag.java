/*
 * Empty marker type; a null of it selects DetectorOptionsBuilder's package-private constructor.
 */
package vision.barcode.config;

final class ChannelBuilderTag {
}
