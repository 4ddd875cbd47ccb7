package app.display

/**
 * The data of the screen ScreenState holds.
 */
class ScreenData
