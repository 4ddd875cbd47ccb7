package app.lazy

import X.d

/**
 * Holds a provider of a set of [ButtonMenuViewModel] instances whose default value is `null`.
 */
object LazySetHolder {

    /**
     * Provider of the set; its default value comes from [SetInitializer].
     */
    val setProvider = d<Set<ButtonMenuViewModel>?>(SetInitializer)

    /**
     * Supplies the default value of [setProvider], which is always `null`.
     */
    private object SetInitializer : () -> Set<ButtonMenuViewModel>? {
        // Null rather than an empty set, so an unset value stays distinct from an empty one.
        override fun invoke(): Set<ButtonMenuViewModel>? = null
    }
}
