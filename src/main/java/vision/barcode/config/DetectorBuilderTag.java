/*
 * Empty marker type; a null of it selects DetectorSettingsBuilder's package-private constructor.
 */
package vision.barcode.config;

final class DetectorBuilderTag {
}
