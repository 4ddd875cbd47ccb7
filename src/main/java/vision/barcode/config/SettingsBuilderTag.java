/*
 * Empty marker type; a null of it selects ScannerConfigBuilder's package-private constructor.
 */
package vision.barcode.config;

final class SettingsBuilderTag {
}
