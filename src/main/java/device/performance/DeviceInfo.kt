/*
 * Gathers CPU count, summed per-core frequencies, total memory, the app memory class and a
 * manufacturer-plus-device hash. measureDeviceClass combines these into a class of 0, 1 or 2, and
 * matchesDeviceClass tests the hash against sets of ids.
 */
package device.performance

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.instabug.library.BuildFieldsProvider
import com.instabug.library.util.DeviceStateProvider
import com.instabug.library.util.InstabugSDKLogger
import java.io.RandomAccessFile
import java.util.Locale

/** Reads the device's specs used to classify its performance. */
class DeviceInfo(private val context: Context) {

    private val activityManager: ActivityManager = obtainActivityManager()

    fun obtainActivityManager(): ActivityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    fun getCpuCount(): Int = Runtime.getRuntime().availableProcessors()

    /**
     * -1 when either build field is null; otherwise the hash of the upper-cased manufacturer
     * followed by the device name.
     */
    fun getDeviceHashCode(): Int = when {
        BuildFieldsProvider.provideBuildDevice() == null || BuildFieldsProvider.provideBuildManufacturer() == null -> -1
        else -> (BuildFieldsProvider.provideBuildManufacturer() + BuildFieldsProvider.provideBuildDevice()).uppercase().hashCode()
    }

    /**
     * Adds up each core's cpuinfo_max_freq divided by 1000, so sysfs kHz become MHz; an unreadable
     * core adds 0. Example: 8 cores at 1800000 each give 14400.
     */
    fun getMaxCpuFrequency(): Int = (0 until getCpuCount()).sumBy { index ->
        return@sumBy try {
            val randomAccessFile = RandomAccessFile(String.format(Locale.ENGLISH,
                    "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq",
                    index),
                    "r")
            randomAccessFile.use { it.readLine()?.toInt()?.div(1000) ?: 0 }
        } catch (throwable:Throwable) {
            InstabugSDKLogger.d("IBG-Core", "Error while getting CPU frequency: $throwable")
            0
        }
    }

    /** @return Total memory in bytes */
    fun getTotalMemory(): Long = DeviceStateProvider
        .getTotalMemory(context)
        .let { if (it > -1L) it * 1024 * 1024 else it }

    /**
     * toInt() lets sets of any numeric type be compared with the Int hash.
     */
    fun matchesDeviceClass(devices: Set<Number>): Boolean {
        val deviceHashCode = getDeviceHashCode()
        return devices.any { it.toInt() == deviceHashCode }
    }

    private fun logDeviceInfo(
        deviceClass: String,
        cpus: Int?,
        memory: Long?,
        memoryClass: Int?,
        maxFrequency: Int?,
    ) {
        val ram = memory?.let {
            it / (1024.0 * 1024.0 * 1024.0)
        }
        val os = Build.VERSION.SDK_INT
        InstabugSDKLogger.d(
            "IBG-Core",
            "OS-Version: $os, RAM: ${String.format("%.1f", ram)}GB, " +
                    "CPU-Count: $cpus, MaxFreq: $maxFrequency, MemoryClass: $memoryClass, " +
                    "DeviceClass: $deviceClass")
    }

    /** @return 0 for a low, 1 for an average and 2 for a high performance device; 2 if measuring fails */
    fun measureDeviceClass(): Int {
        val cpuCount = getCpuCount()
        // These sit outside try so the catch blocks can log whatever was measured before a
        // failure, with null for steps not yet reached.
        var memory: Long? = null
        var memoryClass: Int? = null
        var maxFrequency: Int? = null
        return try {
            val osVersion = BuildFieldsProvider.provideBuildVersion()
            memory = getTotalMemory()

            // One weak spec makes the device LOW: an OS below LOLLIPOP_MR1, two cores or fewer, or
            // at most 2 GiB. A memory read of -1 passes through getTotalMemory unchanged and also
            // lands here.
            if (osVersion < Build.VERSION_CODES.LOLLIPOP_MR1 || cpuCount <= 2 || memory <= 2L * 1024 * 1024 * 1024) {
                logDeviceInfo("LOW", cpuCount, memory, memoryClass, maxFrequency)
                0
            } else {
                memoryClass = activityManager.memoryClass
                maxFrequency = getMaxCpuFrequency()
                // HIGH needs all four: OS N or newer, memory class above 160, at least 8 cores,
                // and summed frequency above 2055; e.g. 6 cores with ample memory stay AVERAGE.
                if (osVersion >= Build.VERSION_CODES.N && memoryClass > 160 && cpuCount >= 8 && maxFrequency > 2055) {
                    logDeviceInfo("HIGH", cpuCount, memory, memoryClass, maxFrequency)
                    2
                } else {
                    logDeviceInfo("AVERAGE", cpuCount, memory, memoryClass, maxFrequency)
                    1
                }
            }
        } catch (throwable: OutOfMemoryError) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch; both
            // failure paths report 2.
            InstabugSDKLogger.e("IBG-Core", "OOM error while measuring device performance class", throwable)
            logDeviceInfo("HIGH", cpuCount, memory, memoryClass, maxFrequency)
            2
        } catch (throwable: Exception) {
            InstabugSDKLogger.e("IBG-Core", "Error while measuring device performance class", throwable)
            logDeviceInfo("HIGH", cpuCount, memory, memoryClass, maxFrequency)
            2
        }
    }

}
