/*
 * Tests EventLoop, JobList, JobNode and DispatchedTask through small subclasses. Loop counts
 * shutdown calls, Node names itself for describeList output, and Task returns a fixed state and
 * records what cancelResult receives. The run helper wraps a result-capturing continuation in a
 * DispatchedContinuation, runs the Task on the calling thread, and returns the captured result
 * together with the task. Job state is set directly through JobSupport.stateUpdater to reach each
 * case of node disposal.
 */
package coroutines

import coroutines.scheduling.TaskContext
import kotlinx.coroutines.CoroutineExceptionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** EventLoop, JobList, JobNode and DispatchedTask on the kotlinx internals stood in for in stubs/. */
class CoroutinesInternalsTest {

    private class Loop : EventLoop() {
        var shutdowns = 0
        override fun shutdown() { shutdowns++ }
    }

    private class Node(job: Job, private val name: String) : JobNode<Job>(job) {
        override fun toString() = name
    }

    private class Task(private val state: Any?, override val delegate: Continuation<String>, mode: Int) : DispatchedTask<String>(mode) {
        var cancelledState: Any? = null
        override fun takeState() = state
        override fun cancelResult(state: Any?, cause: Throwable) { cancelledState = state }
    }

    /**
     * The default MODE_CANCELLABLE makes the task check any job in the context before resuming.
     */
    private fun run(state: Any?, context: CoroutineContext = EmptyCoroutineContext, mode: Int = MODE_CANCELLABLE): Pair<Result<String>?, Task> {
        var result: Result<String>? = null
        val task = Task(state, DispatchedContinuation(Continuation(context) { result = it }), mode)
        task.run()
        return result to task
    }

    @Test
    fun eventLoopRunsQueuedTasksInOrderAndShutsDownWhenItsLastNonUnconfinedUseEnds() {
        val loop = Loop()
        // An empty queue reports false.
        assertEquals(false, loop.processNextTask())
        val (first, second) = listOf("a", "b").map { Task(it, DispatchedContinuation(Continuation<String>(EmptyCoroutineContext) {}), 0) }
        loop.enqueue(first)
        loop.enqueue(second)
        // Each queued task is processed by one call, and the third call finds the queue empty.
        assertTrue(loop.processNextTask() && loop.processNextTask())
        assertEquals(false, loop.processNextTask())

        // Unconfined uses are counted separately; releasing one does not shut the loop down.
        loop.incrementUseCount(unconfined = true)
        assertTrue(loop.isUnconfinedLoopActive)
        loop.decrementUseCount(unconfined = true)
        assertEquals(0, loop.shutdowns)
        loop.incrementUseCount()
        loop.incrementUseCount()
        loop.decrementUseCount()
        assertEquals(0, loop.shutdowns)
        loop.decrementUseCount()
        // With two plain uses, shutdown runs once, when the second is released and the count
        // reaches zero.
        assertEquals(1, loop.shutdowns)
    }

    @Test
    fun jobListDescribesOnlyItsJobNodesAndDisposeRemovesANodeFromItsJobsState() {
        val job = JobSupport(null)
        val list = JobList()
        val (a, b) = Node(job, "a") to Node(job, "b")
        list.addLast(a)
        list.addLast(coroutines.internal.LockFreeLinkedListNode())
        list.addLast(b)
        // The plain list node is left out of the description; only the JobNodes appear.
        assertEquals("List{Active}[a, b]", list.describeList("Active"))

        JobSupport.stateUpdater.set(job, list)
        // While the list is the job's state, disposing a removes it from the list.
        a.dispose()
        assertEquals("List{Active}[b]", list.describeList("Active"))

        JobSupport.stateUpdater.set(job, b)
        // When the state is a different single node, disposing a leaves the state alone. Disposing
        // the node that is the state resets it to EmptyActive.
        a.dispose()
        assertSame(b, job.state)
        b.dispose()
        assertSame(EmptyActive, job.state)

        JobSupport.stateUpdater.set(job, "completed")
        // Once the state is neither a node nor a list, dispose changes nothing.
        b.dispose()
        assertEquals("completed", job.state)
    }

    @Test
    fun dispatchedTaskResumesWithItsStateItsExceptionOrTheCancellationOfAnInactiveJob() {
        assertEquals(Result.success("ok"), run("ok").first)
        val failure = IllegalStateException("boom")
        // A CompletedExceptionally state resumes the continuation with its exception.
        assertSame(failure, run(CompletedExceptionally(failure)).first!!.exceptionOrNull())

        // A JobSupport whose state is "completed" acts as an inactive job in the context.
        val inactive = JobSupport("completed")
        val (cancelled, task) = run("late", inactive)
        // In cancellable mode the resume fails with CancellationException, and the taken state
        // goes to cancelResult. In mode 0 the job is not checked and the value arrives.
        assertTrue(cancelled!!.exceptionOrNull() is CancellationException)
        assertEquals("late", task.cancelledState)
        assertEquals(Result.success("late"), run("late", inactive, mode = 0).first)
    }

    @Test
    fun dispatchedTaskEndsItsTaskContextAndReportsAFailedResumeToTheContextHandler() {
        var reported: Throwable? = null
        var ended = 0
        val context = CoroutineExceptionHandler { _, e -> reported = e }
        val task = Task("ok", DispatchedContinuation(Continuation<String>(context) { throw IllegalStateException("resume failed") }), 0)
        task.taskContext = object : TaskContext { override fun afterTask() { ended++ } }
        task.run()
        // afterTask runs once even though the resume threw.
        assertEquals(1, ended)
        // The exception thrown by the continuation is wrapped in CoroutinesInternalError and
        // passed to the context's CoroutineExceptionHandler, with the original as its cause.
        assertTrue(reported is CoroutinesInternalError)
        assertEquals("resume failed", reported!!.cause!!.message)
    }
}
