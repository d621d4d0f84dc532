// Stand-in for the kotlinx.coroutines internals that EventLoop, JobList, JobNode and DispatchedTask
// build on (no served kotlinx.coroutines exposes them): only the members those four files use.
package coroutines

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi

internal const val DEBUG = false
internal const val RECOVER_STACK_TRACES = false
internal const val MODE_CANCELLABLE = 1

internal val Int.isCancellableMode: Boolean
    get() = this == MODE_CANCELLABLE

abstract class CoroutineDispatcher

interface DisposableHandle {
    fun dispose()
}

interface Job : CoroutineContext.Element {
    val isActive: Boolean

    fun getCancellationException(): CancellationException

    companion object Key : CoroutineContext.Key<Job>
}

/** A state of a job that is not complete yet: a single node, a list of nodes, or empty. */
internal interface Incomplete {
    val isActive: Boolean
    val list: JobList?
}

internal object EmptyActive : Incomplete {
    override val isActive: Boolean get() = true
    override val list: JobList? get() = null
}

/** A job that holds its state and lets it be swapped atomically. */
open class JobSupport(initialState: Any?) : Job {
    @JvmField
    @Volatile
    internal var _state: Any? = initialState

    val state: Any? get() = _state

    override val isActive: Boolean get() = (_state as? Incomplete)?.isActive ?: false

    /**
     * Always a fresh exception with a fixed message here; kotlinx.coroutines reports the actual
     * cause and throws while the job is active.
     */
    override fun getCancellationException() = CancellationException("Job was cancelled")

    override val key: CoroutineContext.Key<*> get() = Job

    companion object {
        val stateUpdater: AtomicReferenceFieldUpdater<JobSupport, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(JobSupport::class.java, Any::class.java, "_state")
    }
}

abstract class CompletionHandlerBase : coroutines.internal.LockFreeLinkedListNode()

open class CompletedExceptionally(@JvmField val cause: Throwable)

/** Resumes [continuation]; no thread-context elements are kept here. */
internal class DispatchedContinuation<in T>(@JvmField val continuation: Continuation<T>) : Continuation<T> by continuation {
    @JvmField
    val countOrElement: Any? = null
}

internal class CoroutinesInternalError(message: String, cause: Throwable) : Error(message, cause)

/** Hands the exception to kotlinx.coroutines: the context's exception handler, else the thread's. */
@OptIn(InternalCoroutinesApi::class)
internal fun handleCoroutineException(context: CoroutineContext, exception: Throwable) =
    kotlinx.coroutines.handleCoroutineException(context, exception)
