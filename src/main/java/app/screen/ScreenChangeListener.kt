package app.screen

/**
 * Listens for screen changes held by ScreenState.
 */
interface ScreenChangeListener
