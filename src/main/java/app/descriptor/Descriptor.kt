package app.descriptor

/**
 * A type as the descriptors describe it; ClassType, DelegatingType, ExpandedType and TypeReference are its kinds.
 */
interface Descriptor
