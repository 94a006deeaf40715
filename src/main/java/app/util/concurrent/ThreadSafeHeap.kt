/*
 * Keeps HeapNode entries in an array-backed binary min-heap, where each node stores its own slot
 * so it can be removed without a search. addLast appends and sifts up, removeAtImpl fills the
 * vacated slot with the last entry and sifts it up or down, and swap keeps the indices in step.
 * The size is read and written through sizeUpdater.
 */
package app.util.concurrent

import app.scheduling.HeapNode
import app.scheduling.HeapOwner
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Intrusive binary min-heap whose nodes keep their own index.
 * [peek] and [remove] lock the heap; [addLast] and [removeAtImpl] expect the caller to hold the lock.
 */
open class ThreadSafeHeap {

    @Volatile
    private var `_size$volatile`: Int = 0

    var array: Array<HeapNode?>? = null

    fun peek(): HeapNode? = synchronized(this) { array?.get(0) }

    fun addLast(node: HeapNode) {
        // The cast throws ClassCastException unless the concrete heap implements HeapOwner.
        node.heap = this as HeapOwner
        var array = array
        // Capacity starts at 4 and doubles when full, so the fifth add copies to 8 and the ninth
        // to 16.
        if (array == null) {
            array = arrayOfNulls<HeapNode>(4)
            this.array = array
        } else if (sizeUpdater.get(this) >= array.size) {
            array = array.copyOf(sizeUpdater.get(this) * 2)
            this.array = array
        }
        val j = sizeUpdater.get(this)
        sizeUpdater.set(this, j + 1)
        array[j] = node
        node.index = j
        siftUpFrom(j)
    }

    fun remove(node: HeapNode) {
        synchronized(this) {
            // A node whose heap is null has already been removed, so a second remove does nothing.
            if (node.heap != null) {
                removeAtImpl(node.index)
            }
        }
    }

    fun removeAtImpl(index: Int): HeapNode {
        val array = array!!
        sizeUpdater.set(this, sizeUpdater.get(this) - 1)
        // Removing the last slot needs no reordering.
        if (index < sizeUpdater.get(this)) {
            swap(index, sizeUpdater.get(this))
            var current = index
            val j = (current - 1) / 2
            // The moved entry rises if it is smaller than its parent and otherwise sinks toward
            // its smaller child; for example, removing index 1 of five moves index 4 into slot 1.
            if (current > 0 && array[current]!! < array[j]!!) {
                swap(current, j)
                siftUpFrom(j)
            } else {
                while (true) {
                    var k = 2 * current + 1
                    if (k >= sizeUpdater.get(this)) break
                    if (k + 1 < sizeUpdater.get(this) && array[k + 1]!! < array[k]!!) k++
                    if (array[current]!! <= array[k]!!) break
                    swap(current, k)
                    current = k
                }
            }
        }
        // The removed node now sits in the old last slot, which is cleared, and the node is
        // detached with index -1.
        val result = array[sizeUpdater.get(this)]!!
        result.heap = null
        result.index = -1
        array[sizeUpdater.get(this)] = null
        return result
    }

    fun siftUpFrom(startIndex: Int) {
        var i = startIndex
        while (i > 0) {
            val array = array!!
            val j = (i - 1) / 2
            if (array[j]!! <= array[i]!!) return
            swap(i, j)
            i = j
        }
    }

    /*
     * Invariants:
     * arr[i] >= arr[(i - 1) / 2]
     * arr[i] <= arr[2 * i + 1]
     * arr[i] <= arr[2 * i + 2]
     */

    fun swap(i: Int, j: Int) {
        val array = array!!
        // Both nodes' stored indices are updated so that remove(node) finds the right slot.
        val first = array[j]!!
        val second = array[i]!!
        array[i] = first
        array[j] = second
        first.index = i
        second.index = j
    }

    companion object {
        @JvmField
        val sizeUpdater: AtomicIntegerFieldUpdater<ThreadSafeHeap> =
            AtomicIntegerFieldUpdater.newUpdater(ThreadSafeHeap::class.java, "_size\$volatile")
    }
}
