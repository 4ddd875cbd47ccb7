package app.rules

/**
 * The rule a campaign is shown under; campaigns only hold it.
 */
class Rule
