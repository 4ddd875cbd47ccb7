/*
 * Maps text to a CatalogGroup by case-insensitive substring checks made in order. Null or
 * unmatched text gives null, and text containing both "Kesehatan" and "Denda" gives KESEHATAN.
 */
package com.eldarel.wallet.common.catalog.model

enum class CatalogGroup {
    TENAGA_KERJA,
    KESEHATAN,
    DENDA;

    companion object {
        fun parse(value: String?) = when {
            value == null -> null
            value.contains("Tenagakerja", true) -> TENAGA_KERJA
            value.contains("Tenaga Kerja", true) -> TENAGA_KERJA
            value.contains("Kesehatan", true) -> KESEHATAN
            value.contains("Denda", true) -> DENDA
            else -> null
        }
    }
}
