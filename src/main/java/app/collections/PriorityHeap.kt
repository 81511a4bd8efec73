/*
 * Keeps HeapNode items in an array-backed binary min-heap ordered by compareTo, with each node
 * holding its heap and slot so it can be removed from any position. add appends a node and moves
 * it up through setIndex. removeAt swaps the target with the last item, moves the displaced item
 * up or down, then detaches the target. After insertion, every move goes through swap, which
 * rewrites both indices so each stored index matches the node's slot.
 */
package app.collections

class PriorityHeap<T : HeapNode> where T : Comparable<T> {

    var items: Array<T?>? = null
    @Volatile
    private var _size = 0

    fun add(node: T) {
        node.setHeap(this)
        var a = items
        if (a == null) {
            // Storage starts with four slots and doubles when full, so the fifth add copies to
            // eight.
            a = arrayOfNulls<HeapNode>(4) as Array<T?>
            items = a
        } else if (_size >= a.size) {
            a = a.copyOf(_size * 2)
            items = a
        }
        a[_size] = node
        node.setIndex(_size++)
        setIndex(_size - 1)
    }

    fun isEmpty(): Boolean {
        return _size == 0
    }

    fun peek(): T? {
        val a = items
        return if (a == null) null else a[0]
    }

    @Synchronized
    fun poll(): T? {
        return if (_size > 0) removeAt(0) else null
    }

    fun removeAt(index: Int): T {
        val a = items!!
        var i = index
        _size--
        if (i < _size) {
            swap(i, _size)
            // The parent of slot i is (i - 1) / 2, so slots 3 and 4 both map to 1.
            val j = (i - 1) / 2
            if (i > 0 && (a[i]!!) < (a[j]!!)) {
                swap(i, j)
                setIndex(j)
            } else {
                while (true) {
                    val k = 2 * i + 1
                    if (k >= _size) {
                        break
                    }
                    val l = k + 1
                    var minChildItem: T
                    val minChild: Int
                    if (l < _size && (a[l]!!) < (a[k]!!)) {
                        minChildItem = a[l]!!
                        minChild = l
                    } else {
                        minChildItem = a[k]!!
                        minChild = k
                    }
                    if ((a[i]!!) <= minChildItem) {
                        break
                    }
                    swap(i, minChild)
                    i = minChild
                }
            }
        }
        // After the decrement, _size indexes the old last slot, where swap parked the removed
        // node. Nulling it makes peek return null once the heap is empty.
        val removedItem = a[_size]!!
        removedItem.setHeap(null)
        removedItem.setIndex(-1)
        a[_size] = null
        return removedItem
    }

    fun setIndex(index: Int) {
        var i = index
        while (i > 0) {
            val a = items!!
            val b = (i - 1) / 2
            if ((a[b]!!) <= (a[i]!!)) {
                break
            }
            swap(i, b)
            i = b
        }
    }

    fun swap(i: Int, j: Int) {
        val a = items!!
        val ai = a[j]!!
        val aj = a[i]!!
        a[i] = ai
        a[j] = aj
        ai.setIndex(i)
        aj.setIndex(j)
    }
}
