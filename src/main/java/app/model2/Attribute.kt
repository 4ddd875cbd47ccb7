/*
 * Immutable named value tagged with an AttributeType. Equality covers all three fields, and
 * toString is readable.
 */
package app.model2

import java.util.Arrays

class Attribute(private val name: String, private val value: Any, private val attributeType: AttributeType) {

    /**
     * Primitive and object arrays print their elements, so an IntArray of 1 and 2 gives [1, 2].
     * BooleanArray, ByteArray and CharArray fall through to toString, and nested arrays print by
     * reference because Arrays.toString is not deep.
     */
    private fun formatValue(): String =
            when (value) {
                is FloatArray -> Arrays.toString(value)
                is IntArray -> Arrays.toString(value)
                is ShortArray -> Arrays.toString(value)
                is DoubleArray -> Arrays.toString(value)
                is LongArray -> Arrays.toString(value)
                is Array<*> -> Arrays.toString(value)
                else -> value.toString()
            }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attribute) return false

        if (name != other.name) return false
        // For array values this compares by identity, so two different arrays with equal contents
        // make the Attributes unequal, which matches hashCode.
        if (value != other.value) return false
        return attributeType == other.attributeType
    }
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        // With name "a" (hash 97) and value 1, the result is 31*97+1 = 3008 before the type is
        // mixed in. An enum's hash is identity based, so results differ between processes.
        result = 31 * result + attributeType.hashCode()
        return result
    }
    override fun toString(): String {
        return "Attribute(name='$name', value=${formatValue()}, attributeType=$attributeType)"
    }
}
