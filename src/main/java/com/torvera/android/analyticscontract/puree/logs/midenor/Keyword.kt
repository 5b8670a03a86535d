/*
 * Lists the two keyword kinds, title and section.
 */
package com.torvera.android.analyticscontract.puree.logs.midenor

enum class Keyword {
    TITLE,

    SECTION
}
