package datahub

import app.fileops.SpanSelector
import com.instabug.library.model.State
import java.util.concurrent.Future

/**
 * A data store that adds its logs of the selected launch to a report's state; the future tells whether
 * it could.
 */
interface ReportContributor {
    fun contribute(report: State, spanSelector: SpanSelector<HubDirectory, HubLaunchDirectory>): Future<Boolean>
}
