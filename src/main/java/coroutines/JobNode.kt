package coroutines

/**
 * Abstract base class for job nodes -- the elements in the [JobList].
 */
internal abstract class JobNode<out J : Job>(
        /** The job this node belongs to. **/
        @JvmField
        val job: J
) : CompletionHandlerBase(), DisposableHandle, Incomplete {
    override val isActive: Boolean
        get() = true

    override val list: JobList?
        get() = null

    /**
     * Removes this node from the state of its job.
     */
    override fun dispose() {
        // Assumes every job that owns a node is a JobSupport.
        val jobSupport = job as JobSupport
        while (true) {
            val state = jobSupport.state
            when (state) {
                is JobNode<*> -> {
                    // A single node can be the whole job state; swapping it for EmptyActive
                    // removes it.
                    if (state !== this) return // a different job node --- we were already removed
                    // If compareAndSet fails, the state changed concurrently, so the loop reads it
                    // again.
                    if (JobSupport.stateUpdater.compareAndSet(jobSupport, state, EmptyActive)) return
                }
                is Incomplete -> {
                    // the node sits in the list of the job's state: unlink it
                    if (state.list == null) return
                    remove()
                    return
                }
                else -> {
                    // the job has completed: nothing to do
                    return
                }
            }
        }
    }
}
