/*
 * Collects named user attributes into a private AttributeStore and sends them when track() is
 * called. addAttribute drops blank names, null values and unsupported types. addAttributeSafely
 * then routes each value to the store method that matches its runtime type, and it logs any
 * exception instead of rethrowing it. Both public methods return the same instance, so calls can
 * be chained and ended with track().
 */
package app.attributes

import android.location.Location
import geo.GeoLocation
import properties.AttributeStore
import logging.Logger
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class UserAttributes {

    private val tracker = AttributeStore()

    private val tag = "Core_Properties"

    private fun addAttributeSafely(
        attributeName: String,
        attributeValue: Any,
    ) {
        try {
            if (attributeName.isBlank()) return

            // GeoLocation, Date and Location get their own store methods. Every other allowed
            // value, such as numbers, strings and JSON, goes to the generic addAttribute.
            when (attributeValue) {
                is GeoLocation -> tracker.addGeoLocation(
                    attributeName,
                    attributeValue
                )

                is Date -> tracker.addDate(
                    attributeName,
                    attributeValue
                )

                is Location -> tracker.addLocation(
                    attributeName,
                    attributeValue
                )

                else -> tracker.addAttribute(
                    attributeName,
                    attributeValue
                )
            }
        } catch (e: Exception) {
            Logger.log(
                1,
                e
            ) {
                "$tag addAttributeInternal() : "
            }
        }
    }

    /**
     * Allowed types checked before storing; a value of any other type, for example a List, is
     * dropped silently with nothing logged.
     */
    private fun isSupportedType(attributeValue: Any?): Boolean {
        return attributeValue is String ||
                attributeValue is Int ||
                attributeValue is Long ||
                attributeValue is Double ||
                attributeValue is Float ||
                attributeValue is Boolean ||
                attributeValue is Date ||
                attributeValue is GeoLocation ||
                attributeValue is JSONArray ||
                attributeValue is JSONObject ||
                attributeValue is Location
    }

    fun addAttribute(
        attributeName: String,
        attributeValue: Any?,
    ): UserAttributes {
        if (attributeName.isBlank()) return this

        if (attributeValue == null || !isSupportedType(attributeValue)) {
            return this
        }

        addAttributeSafely(
            attributeName,
            attributeValue
        )

        return this
    }

    fun track(): UserAttributes {
        tracker.track()

        return this
    }
}
