package app.model2

// Marks the holder types that carry one value or one piece of data.
interface Holder
