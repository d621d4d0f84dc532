/*
 * Serves as a job state that holds the list of handler nodes; it always reports itself active and
 * returns itself as its list.
 */
package coroutines

import coroutines.internal.LockFreeLinkedListHead
import coroutines.internal.LockFreeLinkedListNode

/**
 * Linked list of the nodes of a job.
 */
internal class JobList : LockFreeLinkedListHead(), Incomplete {
    override val isActive: Boolean get() = true
    override val list: JobList get() = this
    override fun toString(): String = if (DEBUG) describeList("Active") else super.toString()

    fun describeList(s: String): String {
        return buildString {
            append("List{")
            append(s)
            append("}[")
            var first = true
            var node = next as LockFreeLinkedListNode
            // The list is circular, so the walk starts at the head's next node and stops on
            // returning to the head; it appends only JobNode entries, giving for example
            // List{Active}[a, b].
            while (node != this@JobList) {
                if (node is JobNode<*>) {
                   if (first) first = false else append(", ")
                    append(node)
                }
                node = node.nextNode
            }
            append("]")
        }
    }
}
