/*
 * Empty marker type; a null of it selects FormatConfigBuilder's package-private constructor.
 */
package vision.barcode.config;

final class FeatureSetBuilderTag {
}
