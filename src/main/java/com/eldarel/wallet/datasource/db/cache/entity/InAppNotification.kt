/*
 * Holds one cached in-app notification with its display rules and mutable show-tracking fields
 * (showCount, firstShowTime, session ids). isSameDisplayPeriod checks whether firstShowTime lies
 * in the current period set by displayUnit, and canShowAgain compares showCount with displayTime
 * used as a limit. The nested enums map wire strings to constants.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import java.util.Calendar

data class InAppNotification(
    val id: String,
    val displayTime: Int?,
    val displayType: DisplayType?,
    val displayUnit: DisplayUnit?,
    val imageUrl: String?,
    val merchantId: String?,
    val redirect: String?,
    val cardId: String?,
    val metadata: Metadata?,
    val position: Int?,
    var showCount: Int?,
    var firstShowTime: Long?,
    var showSessionId: String?,
    var dismissSessionId: String?
) {

    /**
     * Returns null when firstShowTime is unset. EVERYTIME, YEAR and a null displayUnit all reach
     * the else branch, which compares only the year.
     */
    fun isSameDisplayPeriod(): Boolean? {
        return firstShowTime?.let { showTime ->
            val cal = Calendar.getInstance().apply {
                timeInMillis = showTime
            }
            // Both calendars use the default time zone and locale, so their fields are computed on
            // the same basis.
            val today = Calendar.getInstance()
            when (displayUnit) {
                DisplayUnit.DAY -> cal.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                    cal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)

                // A week that spans New Year belongs to one week-based year, so weekYear is
                // compared rather than YEAR.
                DisplayUnit.WEEK -> cal.weekYear == today.weekYear &&
                    cal.get(Calendar.WEEK_OF_YEAR) == today.get(Calendar.WEEK_OF_YEAR)

                DisplayUnit.MONTH -> cal.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                    cal.get(Calendar.MONTH) == today.get(Calendar.MONTH)

                else -> cal.get(Calendar.YEAR) == today.get(Calendar.YEAR)
            }
        }
    }

    /**
     * A null displayTime gives false, and a null showCount counts as 0. For example, displayTime 3
     * with showCount null gives 0 < 3, which is true; with showCount 3 it gives false.
     */
    fun canShowAgain(): Boolean = displayTime?.let { limit ->
        val currentCount = showCount ?: 0
        currentCount < limit
    } ?: false

    data class Metadata(
        val externalLink: String? = null,
        val privilegeId: String? = null
    )

    enum class DisplayUnit(val value: String) {
        EVERYTIME("everytime"),
        DAY("day"),
        WEEK("week"),
        MONTH("month"),
        YEAR("year");

        companion object {
            /**
             * Matches only the exact lowercase strings, so null or any other spelling returns
             * null.
             */
            fun fromValue(value: String?): DisplayUnit? {
                return when (value) {
                    EVERYTIME.value -> EVERYTIME
                    DAY.value -> DAY
                    WEEK.value -> WEEK
                    MONTH.value -> MONTH
                    YEAR.value -> YEAR
                    else -> null
                }
            }
        }
    }

    enum class DisplayType(val value: String) {
        CARD_LIST("cardList"),
        CARD_DETAIL("cardDetail");

        companion object {
            fun fromValue(value: String?): DisplayType? {
                return when (value) {
                    CARD_LIST.value -> CARD_LIST
                    CARD_DETAIL.value -> CARD_DETAIL
                    else -> null
                }
            }
        }
    }
}
