package app.util.concurrent

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Node of a concurrent doubly-linked list whose links are changed through field updaters.
 * A node whose next link is [ListMarkers.CLOSED] has no successor.
 */
abstract class LinkedNode(prev: ListNode?) {

    /**
     * Holds a LinkedNode, null or ListMarkers.CLOSED, so it is typed Any.
     */
    @Volatile
    private var `_next$volatile`: Any? = null

    @Volatile
    private var `_prev$volatile`: Any? = prev

    /** Whether this node is logically removed and may be unlinked. */
    abstract val isRemoved: Boolean

    /**
     * Null both when no next link is set and when the node is closed.
     */
    val nextNode: LinkedNode?
        get() {
            val next = nextUpdater.get(this)
            if (next === ListMarkers.CLOSED) {
                return null
            }
            return next as LinkedNode?
        }

    fun clearPrev() {
        prevUpdater.set(this, null)
    }

    /** Unlinks this node by connecting its nearest neighbours that are not removed. */
    fun removeNode() {
        if (nextNode == null) return
        while (true) {
            var prev = prevUpdater.get(this) as LinkedNode?
            while (prev != null && prev.isRemoved) {
                prev = prevUpdater.get(prev) as LinkedNode?
            }
            // A removed node with no successor ends the walk and is used as next.
            var next = nextNode!!
            while (next.isRemoved) {
                next = next.nextNode ?: break
            }
            // A cleared prev link of the successor stays cleared.
            while (true) {
                val oldPrev = prevUpdater.get(next)
                val newPrev = if (oldPrev == null) null else prev
                if (prevUpdater.compareAndSet(next, oldPrev, newPrev)) break
            }
            if (prev != null) {
                nextUpdater.set(prev, next)
            }
            // Retry if a chosen neighbour is removed, unless it is a removed last node, which
            // cannot be skipped.
            if (next.isRemoved && next.nextNode != null || prev != null && prev.isRemoved) continue
            return
        }
    }

    companion object {
        /**
         * The updaters find the fields by these JVM names; renaming a field makes class
         * initialisation fail.
         */
        @JvmField
        val nextUpdater: AtomicReferenceFieldUpdater<LinkedNode, Any> =
            AtomicReferenceFieldUpdater.newUpdater(LinkedNode::class.java, Any::class.java, "_next\$volatile")

        @JvmField
        val prevUpdater: AtomicReferenceFieldUpdater<LinkedNode, Any> =
            AtomicReferenceFieldUpdater.newUpdater(LinkedNode::class.java, Any::class.java, "_prev\$volatile")
    }
}
