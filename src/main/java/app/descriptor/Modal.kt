package app.descriptor

/**
 * A declaration that has a modality.
 */
interface Modal
