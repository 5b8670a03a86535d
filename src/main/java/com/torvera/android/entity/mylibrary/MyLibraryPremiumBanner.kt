/*
 * Holds a premium banner's text; only the call-to-action title may be absent.
 */
package com.torvera.android.entity.mylibrary

data class MyLibraryPremiumBanner(
    val title: String,
    val body: String,
    val ctaTitle: String?
)
