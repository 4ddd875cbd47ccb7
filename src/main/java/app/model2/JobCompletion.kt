/*
 * Pairs a job's JobParameters with a JobCompleteListener; both are fixed at construction.
 */
package app.model2

import android.app.job.JobParameters
import app.jobs.JobCompleteListener

class JobCompletion(val jobParameters: JobParameters, val jobCompleteListener: JobCompleteListener)
