/*
 * Wraps a Runnable as a scheduler Task carrying its submission time and context flag. run simply
 * delegates to the block.
 */
package app.dispatch

import kotlinx.coroutines.classSimpleName
import kotlinx.coroutines.hexAddress

internal class RunnableTask(
    @JvmField val block: Runnable,
    submissionTime: Long,
    taskContext: Boolean
) : Task(submissionTime, taskContext) {
    override fun run() {
        block.run()
    }

    /**
     * Shows the block's class and address with the time and context.
     */
    override fun toString(): String =
        "Task[${block.classSimpleName}@${block.hexAddress}, $submissionTime, ${taskContext.asTaskContextString()}]"
}
