package com.eldarel.wallet.model

import android.os.Parcelable
import androidx.room.TypeConverter
import app.di.module.jsonFormat
import app.ui2.NumberFormatter
import app.ui2.PriceFormatter
import kotlin.math.ceil
import kotlin.math.floor
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Objeto nativo sellado para representar valores de moneda en la aplicación.
 * Proporciona métodos de formato.
 * Implementa Parcelable para transferir entre actividades y Comparable para operaciones de comparación.
 */
@Serializable
sealed class TadaCurrency :
    Parcelable,
    Comparable<TadaCurrency> {

    /** Valor en su unidad base (siempre disponible para cálculos) */
    abstract val baseValue: Double

    /** Origen del valor base */
    abstract val source: Source

    /** Tasa de conversión (opcional) */
    abstract val conversionRate: Double?

    enum class Source {
        BALANCE,
        PRICE,
    }

    /** Comparable implementation - compares by baseValue */
    override fun compareTo(other: TadaCurrency): Int = baseValue.compareTo(other.baseValue)

    /** Mostrar valor con multiplicador aplicado */
    fun formatValue(multi: Int): String {
        // The multiplier is applied before formatting, so 2.5 with multi 3 is formatted as 7.5.
        val effectiveValue = baseValue * multi
        // Both inner whens must cover every subclass, so a new subclass needs a branch under each
        // source.
        return when (source) {
            Source.PRICE -> when (this) {
                is Balance -> PriceFormatter.instance.formatCurrency(effectiveValue, decimals = decimalDigits)
                is Point -> PriceFormatter.instance.formatDefault(effectiveValue)
                is Cash -> PriceFormatter.instance.formatCurrency(effectiveValue, symbol = symbol, decimals = decimalDigits)
                is Stamp -> PriceFormatter.instance.formatStampPrice(effectiveValue)
                is Undefined -> NumberFormatter.formatDecimal(effectiveValue)
            }

            // A Point balance with no conversionRate is formatted at rate 1.0.
            Source.BALANCE -> when (this) {
                is Balance -> PriceFormatter.instance.formatWithDecimals(effectiveValue, decimalDigits ?: 0)
                is Point -> PriceFormatter.instance.formatPointsAtRate(effectiveValue, conversionRate ?: 1.0)
                is Cash -> PriceFormatter.instance.formatWithDecimals(effectiveValue, decimalDigits ?: 0)
                is Stamp -> PriceFormatter.instance.formatStamps(effectiveValue)
                is Undefined -> NumberFormatter.formatDecimal(effectiveValue)
            }
        }
    }

    /** Formato por defecto sin multiplicador */
    fun format(): String = formatValue(1)

    /**
     * Formatear este valor de moneda como un entero (redondeado hacia arriba para precios, hacia abajo para saldos).
     */
    fun formatWhole(): String {
        // Prices round up and balances round down, so 12.3 shows as "13" as a price and "12" as a
        // balance.
        return when (source) {
            Source.PRICE -> NumberFormatter.formatDecimal(ceil(baseValue))
            Source.BALANCE -> NumberFormatter.formatDecimal(floor(baseValue))
        }
    }

    /**
     * Implementaciones para los diferentes tipos de moneda.
     * Todas contienen baseValue y conversionRate.
     */

    @Parcelize
    @Serializable
    class Balance(
        override val baseValue: Double,
        override val source: Source,
        override val conversionRate: Double?,
        val decimalDigits: Int?,
    ) : TadaCurrency()

    @Parcelize
    @Serializable
    class Cash(
        override val baseValue: Double,
        override val source: Source,
        override val conversionRate: Double?,
        val symbol: String,
        val decimalDigits: Int?,
    ) : TadaCurrency()

    @Parcelize
    @Serializable
    class Point(
        override val baseValue: Double,
        override val source: Source,
        override val conversionRate: Double?,
    ) : TadaCurrency()

    @Parcelize
    @Serializable
    class Stamp(
        override val baseValue: Double,
        override val source: Source,
        override val conversionRate: Double?,
    ) : TadaCurrency()

    /**
     * Se formatea como número decimal genérico.
     */
    @Parcelize
    @Serializable
    class Undefined(
        override val baseValue: Double,
        override val source: Source,
        override val conversionRate: Double?,
    ) : TadaCurrency()

    companion object {
        /**
         * Factory to create TadaCurrency from various inputs.
         * Determines the appropriate subclass from the parameters; the source is always PRICE
         * and a missing conversionRate defaults to 1.0.
         */
        fun create(
            price: Double,
            point: Double?,
            rate: Double?,
            isShop: Boolean,
            symbol: String?,
            decimals: Int?,
        ): TadaCurrency {
            // Order matters. isShop wins even when point is set, and a non-null point builds a
            // Point from point, ignoring price. Every result has source PRICE, and a null rate
            // becomes 1.0.
            return when {
                // Shop logic
                isShop -> Cash(price, Source.PRICE, rate ?: 1.0, symbol.orEmpty(), decimals)
                // Non-shop logic
                point != null -> Point(point, Source.PRICE, rate ?: 1.0)
                else -> Balance(price, Source.PRICE, rate ?: 1.0, decimals)
            }
        }
    }

    /**
     * Converters adicionales para serialización
     */
    class TadaCurrencyConverter {
        @TypeConverter
        fun toJson(type: TadaCurrency?): String? {
            // A null value maps to a null column. Encoding uses the sealed-class serializer, so
            // decoding restores the same subclass.
            return type?.let { jsonFormat.encodeToString(serializer(), it) }
        }

        @TypeConverter
        fun fromJson(string: String?): TadaCurrency? {
            // A null column yields null. A malformed string throws instead of returning null.
            return string?.let { jsonFormat.decodeFromString(serializer(), it) }
        }
    }
}
