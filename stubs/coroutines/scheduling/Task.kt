// Stand-in for kotlinx.coroutines.scheduling.Task: a runnable with the context told when it ends.
package coroutines.scheduling

interface TaskContext {
    fun afterTask()
}

object NonBlockingContext : TaskContext {
    override fun afterTask() {}
}

abstract class Task : Runnable {
    @JvmField
    var taskContext: TaskContext = NonBlockingContext
}
