package app.collections

/**
 * Removable heap node with dynamic index to support efficient removal.
 */
interface HeapNode {

    /**
     * The heap sets itself on add and null on removal, when the index becomes -1.
     */
    fun setHeap(heap: PriorityHeap<*>?)
    fun setIndex(index: Int)
    fun getHeap(): PriorityHeap<*>?
    fun getIndex(): Int
}
