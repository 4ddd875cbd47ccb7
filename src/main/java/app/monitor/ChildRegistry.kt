/*
 * Keeps child screens keyed by id in insertion order; adding a child whose id is already present
 * replaces it but keeps its original position.
 */
package app.monitor

internal class ChildRegistry : ParentNode {
    private val children = linkedMapOf<Int, FragmentManagerSource>()

    override fun addChild(child: FragmentManagerSource) {
        children[child.id] = child
    }

    override fun removeChild(id: Int) {
        children.remove(id)
    }

    override fun getChildren(): List<FragmentManagerSource> {
        return children.values.toList()
    }

    override fun getChild(id: Int): FragmentManagerSource? {
        return children[id]
    }
}
