package app.monitor

import java.util.LinkedList

interface ParentNode {
    fun addChild(child: FragmentManagerSource)
    fun removeChild(id: Int)
    fun getChildren(): List<FragmentManagerSource>
    fun getChild(id: Int): FragmentManagerSource?

    object Traverser {
        /**
         * Traverses the screens tree and applies an action to each node that satisfies a criteria. The traversal is done
         * in a breadth-first manner.
         * If the start node is itself a screen that passes the criteria, the traversal starts from it; otherwise it
         * starts from the children of the start node that pass the criteria.
         * @param startNode the root of the tree to traverse.
         * @param criteria the criteria to apply to each node.
         * @param action the action to apply to each node that passes through the criteria.
         */
        fun traverse(
            startNode: ParentNode,
            criteria: (FragmentManagerSource) -> Boolean,
            action: (FragmentManagerSource) -> Unit
        ) {
            val initialNodes = when {
                // If the start node is itself a passing screen, only it is queued; its children
                // are reached through the queue, not added here.
                startNode is FragmentManagerSource && criteria(startNode) -> listOf(startNode)
                else -> startNode.getChildren().filter(criteria)
            }
            val queue = LinkedList(initialNodes)
            while (queue.isNotEmpty()) {
                // pop takes from the head and addAll appends, giving breadth-first order.
                val node = queue.pop()
                action(node)
                if (node is ParentNode)
                    // Filtering before enqueueing prunes subtrees: a child that fails the criteria
                    // is never visited, so its descendants are skipped even if they pass.
                    queue.addAll(node.getChildren().filter(criteria))
            }
        }
    }
}
