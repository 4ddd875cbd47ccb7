package mission

import android.os.Parcelable
import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle
import kotlinx.parcelize.Parcelize

/**
 * One period of a target cycle as the server names it ("2025-03", "2025-Q1"): key and label are
 * that name, which the mission list takes back as its period filter; number is the year.
 * Empty stands for no period (the list then asks for the year alone).
 */
sealed class MissionPeriod : Parcelable {
    abstract val key: String
    abstract val label: String
    abstract val number: Int?
    abstract val cycle: Cycle?

    @Parcelize
    data class Named(
        override val key: String,
        override val number: Int?,
        override val cycle: Cycle?
    ) : MissionPeriod() {
        override val label: String get() = key
    }

    @Parcelize
    data object Empty : MissionPeriod() {
        override val key: String get() = ""
        override val label: String get() = ""
        override val number: Int? get() = null
        override val cycle: Cycle? get() = null
    }

    companion object {
        /** Null for a blank name. */
        fun fromName(name: String, year: Int?, cycle: Cycle?): MissionPeriod? =
            name.trim().takeIf { it.isNotEmpty() }?.let { Named(it, year, cycle) }
    }
}
