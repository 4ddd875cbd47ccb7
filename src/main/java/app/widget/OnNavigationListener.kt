package app.widget

/**
 * Navigation callback a TadaAutoCompleteTextView can be given.
 */
interface OnNavigationListener
