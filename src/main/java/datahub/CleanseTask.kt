/*
 * A task that asks the data hub to cleanse itself and logs any thrown error instead of propagating
 * it.
 */
package datahub

import app.support.logFailure
import app.tasks.Task

class CleanseTask(private val controller: DataHub) : Task {

    override fun invoke() {
        runCatching { controller.cleanse() }.logFailure("Error while cleansing data hub.")
    }
}
