/*
 * Pairs a job's JobParameters with the read-only isRescheduleRequired flag.
 */
package app.model2

import android.app.job.JobParameters

class RescheduleJobParams(val jobParameters: JobParameters, val isRescheduleRequired: Boolean)
