/*
 * Holds an event key with a count, with value equality and hashing over both fields.
 */
package app.sdkevent

class SdkEvent(
    val key: String,
    val count: Int
) {
    override fun toString(): String {
        return "SDKEvent(key=$key, count=$count)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SdkEvent) return false
        if (key != other.key) return false
        if (count != other.count) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // Mixing both fields this way means equal key and count always give equal hashes, matching
        // equals.
        result = 31 * result + count
        return result
    }
}
