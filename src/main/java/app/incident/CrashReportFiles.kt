package app.incident

import app.repro.ReproScreenshots
import storage.ReproScreenshotResult
import storage.StorageDirs
import android.content.Context
import java.io.File
import ui2.ImageCopier

/** Object used to interact with crash reports files. */
internal object CrashReportFiles {
    /**
     * Creates a .nomedia file in the provided parent directory if it doesn't exist.
     *
     * This file prevents the media scanner from including the directory's contents in media
     * searches.
     *
     * @param parentDir the directory in which to create the .nomedia file.
     * @return a [Result] containing the `.nomedia` file on success, or an exception on failure.
     */
    private fun ensureNoMediaFile(parentDir: File) = runCatching {
        // An existing file is kept. Any failure from createNewFile is returned in the Result and
        // not thrown.
        File(parentDir, ".nomedia")
            .apply { if (exists().not()) createNewFile() }
    }

    /**
     * Returns the crash reports directory and ensures it's configured for privacy protection.
     *
     * This method:
     * 1. Creates the "crash-reports" directory under the storage root if it doesn't exist.
     * 2. Adds a .nomedia file to prevent media scanning of crash logs.
     *
     * @return the crash reports directory File object
     */
    @JvmStatic
    internal fun getCrashReportsDir(ctx: Context): File {
        val dir = File(StorageDirs.rootDir(ctx), "crash-reports")
        // The directory is returned whether or not mkdirs succeeds.
        if (!dir.exists()) dir.mkdirs()

        // Prevent media scanning from finding crash logs
        ensureNoMediaFile(dir)

        return dir
    }

    /**
     * Returns the crash report file for the incident with the given ID: "<prefix>_<incidentId>"
     */
    @JvmStatic
    internal fun reportFileFor(ctx: Context, prefix: String, incidentId: String): File =
        File(getCrashReportsDir(ctx), "${prefix}_$incidentId")

    /**
     * Creates a file with a descriptive name inside the given directory
     * according to the following pattern: "<prefix>_<timestamp>.txt"
     *
     * @param savingDir directory where the file will be saved
     * @param prefix the prefix of the name.
     * @return a new File with that name in the given directory
     */
    @JvmStatic
    internal fun createTimestampedFile(savingDir: File, prefix: String): File {
        // Only the path is built and no file is created. For example, prefix "crash" at
        // 1700000000000 ms gives "crash_1700000000000.txt". Two calls with the same prefix in the
        // same millisecond give the same name.
        val name = "${prefix}_${System.currentTimeMillis()}.txt"
        return File(savingDir, name)
    }

    /**
     * Captures a screenshot for the incident and copies it to the given directory
     *
     * @param ctx application context
     * @param incidentId the ID of the incident
     * @param savingDir directory where the screenshot will be copied
     * @param screenshotsDir directory where the screenshots are stored
     * @return the result of the copy paired with whether the screenshot was saved
     */
    @JvmStatic
    internal fun prepareAttachment(
        ctx: Context,
        incidentId: String,
        savingDir: File,
        screenshotsDir: File
    ): Pair<String?, Boolean> {
        // Capture screenshot
        val screenshotResult: ReproScreenshotResult =
            ReproScreenshots.captureScreenshot(ctx, incidentId, screenshotsDir)

        // Copy screenshot to directory
        val screenshotPath = screenshotResult.uri()?.path
        // The trailing slash marks the target as a directory. screenshotPath is null when the
        // result has no uri, and it is passed on as is.
        val copiedPath: String? = ImageCopier.copyImage(ctx, screenshotPath, "${savingDir.absolutePath}/")

        // The saved flag comes from the capture and does not depend on whether the copy succeeded.
        return copiedPath to screenshotResult.isSaved()
    }
}
