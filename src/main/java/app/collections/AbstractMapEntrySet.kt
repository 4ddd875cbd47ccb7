package app.collections

/**
 * Skeletal implementation of a set of map entries whose [contains] and [remove]
 * delegate to [containsEntry] and [removeEntry].
 */
public abstract class AbstractMapEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableCollection<E>() {

    /**
     * Determines if the specified entry is in the entry set. Returns `true` if and only if the specified entry is in the entry set.
     * @param element The entry `(key -> value)` whose presence in this set is to be tested.
     */
    abstract fun containsEntry(element : Map.Entry<K, V>) : Boolean

    /**
     * Removes the specified entry with the specified `key` and `value` from this set, if present.
     * @param element The entry `(key -> value)` to be removed from this set, if present.
     */
    abstract fun removeEntry(element : Map.Entry<*, *>) : Boolean

    /**
     * Final so subclasses supply only containsEntry and removeEntry, keeping both entry paths in
     * one place.
     */
    final override fun contains(element : E) : Boolean{
        return containsEntry(element)
    }

    /**
     * removeEntry accepts entries of any key and value type, so it can also serve callers that
     * hold a Map.Entry<*, *>.
     */
    final override fun remove(element : E) : Boolean{
        return removeEntry(element)
    }
}
