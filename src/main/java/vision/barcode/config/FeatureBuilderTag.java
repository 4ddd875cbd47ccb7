/*
 * Empty marker type; a null of it selects EntryListBuilder's package-private constructor.
 */
package vision.barcode.config;

final class FeatureBuilderTag {
}
