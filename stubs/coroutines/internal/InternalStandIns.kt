// Stand-in for the kotlinx.coroutines.internal parts that the coroutines package uses: a plain
// (locking-free only by name) circular linked list, a queue, and no-op thread context and stack
// trace recovery.
package coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

typealias ArrayQueue<T> = ArrayDeque<T>

open class LockFreeLinkedListNode {
    private var nextLink: LockFreeLinkedListNode = this
    private var prevLink: LockFreeLinkedListNode = this

    val next: Any get() = nextLink

    val nextNode: LockFreeLinkedListNode get() = nextLink

    fun addLast(node: LockFreeLinkedListNode) {
        val last = prevLink
        node.nextLink = this
        node.prevLink = last
        last.nextLink = node
        prevLink = node
    }

    /** Unlinks this node; false when it was in no list. */
    open fun remove(): Boolean {
        if (nextLink === this) return false
        prevLink.nextLink = nextLink
        nextLink.prevLink = prevLink
        nextLink = this
        prevLink = this
        return true
    }
}

open class LockFreeLinkedListHead : LockFreeLinkedListNode()

internal fun <E : Throwable> recoverStackTrace(exception: E, continuation: Continuation<*>): E = exception

internal fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? = null

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {}
