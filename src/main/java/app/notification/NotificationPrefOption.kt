package app.notification

/**
 * One chip of NotificationPrefFragment: the mode sent to the preferences API and its label.
 */
data class NotificationPrefOption(val enum: String, val label: String)
