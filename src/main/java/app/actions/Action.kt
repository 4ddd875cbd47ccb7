package app.actions

/**
 * One of the actions a campaign carries; campaigns only hold them.
 */
class Action
