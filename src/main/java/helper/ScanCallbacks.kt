package helper

/**
 * Marks a screen that hosts a scanner.
 */
interface ScanCallbacks
