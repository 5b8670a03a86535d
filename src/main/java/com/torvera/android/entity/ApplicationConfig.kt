/*
 * Holds one flag saying whether the running app version is supported.
 */
package com.torvera.android.entity

data class ApplicationConfig(
    val isAppVersionSupported: Boolean
)
