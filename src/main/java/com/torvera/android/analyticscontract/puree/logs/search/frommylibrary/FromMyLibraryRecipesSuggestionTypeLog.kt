/*
 * Suggestion type values carried by the from-my-library search logs.
 */
package com.torvera.android.analyticscontract.puree.logs.search.frommylibrary

import kotlinx.serialization.SerialName

enum class FromMyLibraryRecipesSuggestionTypeLog {
    /**
     * This serial name differs from the constant name SAVED.
     */
    @SerialName("bookmarked")
    SAVED,
    @SerialName("cooksnapped")
    COOKSNAPPED,
    @SerialName("authored")
    AUTHORED,
    @SerialName("unknown")
    UNKNOWN
}
