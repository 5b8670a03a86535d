/*
 * Converts BigDecimal to and from JSON strings, writing plain notation, so 1E+3 becomes "1000".
 */
package com.torvera.android.openapi.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class BigDecimalAdapter() {
    @FromJson
    fun fromJson(value: String): BigDecimal = BigDecimal(value)

    @ToJson
    fun toJson(value: BigDecimal) : String = value.toPlainString()
}
