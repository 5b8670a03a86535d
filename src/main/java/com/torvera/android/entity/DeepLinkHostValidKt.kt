/*
 * Reports whether a host matches either of two fixed names, ignoring case.
 */
package com.torvera.android.entity

import java.util.Locale

fun isTorveraHost(host: String): Boolean {
    if (host.lowercase(Locale.ROOT) == "recipes.example") return true
    if (host.lowercase(Locale.ROOT) == "open.recipes.example") return true
    return false
}
