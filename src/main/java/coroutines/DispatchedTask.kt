/*
 * Runs a coroutine continuation's resumption as a scheduler task. run takes the stored state and
 * installs the coroutine's thread context, then resumes in one of three ways: with the state's
 * exception, with a cancellation if the job became inactive in a cancellable mode, or with the
 * success value. Subclasses supply the delegate, the state and the result hooks. Any throwable
 * from that path, and any from afterTask, goes to handleFatalException.
 */
package coroutines

import coroutines.internal.recoverStackTrace
import coroutines.internal.restoreThreadContext
import coroutines.internal.updateThreadContext
import coroutines.scheduling.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Task that resumes its [delegate] continuation when it is run by a dispatcher.
 */
internal abstract class DispatchedTask<in T>(
    @JvmField public var resumeMode: Int
) : Task() {
    /**
     * Called when the job of this task was cancelled before the task resumed.
     */
    public open fun cancelResult(state: Any?, cause: Throwable): Unit {}

    /**
     * Called when this task resumes with a successful result.
     */
    @Suppress("UNCHECKED_CAST")
    public open fun <T> getSuccessfulResult(state: Any?): T = state as T

    internal abstract val delegate: Continuation<T>

    /**
     * Read once per run, before the thread context is installed.
     */
    internal abstract fun takeState(): Any?

    @Suppress("UNCHECKED_CAST")
    public override fun run() {
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val context = continuation.context
            val state = takeState()
            val oldValue = updateThreadContext(context, delegate.countOrElement)
            try {
                val exception = (state as? CompletedExceptionally)?.cause
                // The job is looked up only for a non-exceptional state in a cancellable mode; an
                // exceptional state resumes with its own cause even if the job was cancelled.
                val job = if (exception == null && resumeMode.isCancellableMode) context[Job] else null
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    // The subclass hook runs before the continuation resumes with the
                    // cancellation.
                    cancelResult(state, cause)
                    continuation.resumeWith(Result.failure(
                            if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame) recoverStackTrace(cause, continuation) else cause
                    ))
                } else {
                    if (exception != null) {
                        continuation.resumeWithException(exception)
                    } else {
                        continuation.resume(getSuccessfulResult(state))
                    }
                }
            } finally {
                // Runs whatever the resume did, so the thread does not keep the coroutine's
                // context.
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // afterTask runs even after a failure, and its own exception is caught so that both
            // can be reported together.
            val result = runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    /**
     * Reports an exception thrown while resuming the continuation or finishing the task.
     */
    public fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            // When both failed, the afterTask exception is attached to the main one as suppressed,
            // and the main one becomes the cause.
            exception.addSuppressed(finallyException)
        }
        // At least one of the two is non-null here, so the !! below cannot throw.
        val cause = exception ?: finallyException
        val reason = CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
                cause!!
        )
        handleCoroutineException(this.delegate.context, reason)
    }
}
