/*
 * Prints a Date as an ISO-8601 UTC timestamp. With java.time, the ZZZZZ pattern writes a zero
 * offset as "Z". The SimpleDateFormat version writes "+00:00".
 */
package app.datetime2

import java.text.SimpleDateFormat
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Date.formatIsoUtc() = this.toInstant()
    .atZone(ZoneOffset.UTC)
    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ"))

/**
 * The 19-character date-time plus "+0000" is split after index 22 into "+00" and "00".
 */
fun Date.formatIsoWithColonOffset() =
    object : SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US) {
        init {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }.format(this).let {
        // Turns the "+0000" zone offset into "+00:00"
        "${it.substring(0, 22)}:${it.substring(22)}"
    }
