package selection

/**
 * Marks an archive page whose items can be selected; its selection feeds the archive's actions.
 */
interface SelectableArchiveFragment
