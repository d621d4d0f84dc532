/*
 * Counts users of an event loop and queues dispatched tasks, which processNextTask runs one at a
 * time on the calling thread.
 */
package coroutines

import coroutines.internal.ArrayQueue

internal abstract class EventLoop : CoroutineDispatcher() {
    private var useCount = 0L
    private var hasNonUnconfinedTasks = false
    private var queue: ArrayQueue<DispatchedTask<*>>? = null // created on the first enqueue

    /**
     * True once at least one unconfined use is counted in the upper 32 bits.
     */
    val isUnconfinedLoopActive: Boolean
        get() = useCount >= delta(unconfined = true)

    public fun incrementUseCount(unconfined: Boolean = false): Unit {
        useCount += delta(unconfined)
        if (!unconfined) hasNonUnconfinedTasks = true
    }

    public fun decrementUseCount(unconfined: Boolean = false): Unit  {
        useCount -= delta(unconfined)
        if (useCount > 0) return
        // Shutdown happens only when the count reaches zero and a non-unconfined use was ever
        // counted, because the flag is never cleared.
        if (hasNonUnconfinedTasks) shutdown()
    }

    open fun shutdown() {}

    fun enqueue(task: DispatchedTask<*>) {
        val queue = queue.let { q ->
            q ?: ArrayQueue<DispatchedTask<*>>().also { this.queue = it }
        }
        queue.addLast(task)
    }

    fun processNextTask(): Boolean {
        val queue = queue ?: return false
        // Returns false when no queue exists yet or the queue is empty; otherwise it runs one task
        // and returns true.
        return (queue.removeFirstOrNull() ?: return false).let { task ->
            task.run()
            true
        }
    }

    /**
     * Unconfined uses add 1 shl 32 and all others add 1, so both counts share one Long; one
     * unconfined use and two other uses give 4294967298.
     */
    private fun delta(unconfined: Boolean) =
            if (unconfined) 1L shl 32 else 1L

}
