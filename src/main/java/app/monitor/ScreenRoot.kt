/*
 * Top of the screen tree, keeping its children in a ChildRegistry.
 */
package app.monitor

internal class ScreenRoot : ParentNode by ChildRegistry()
