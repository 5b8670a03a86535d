/*
 * Enumerates the suggestion types recorded for searched recipes in analytics logs.
 */
package com.torvera.android.analyticscontract.puree.logs.search.yoursearchedrecipes

import kotlinx.serialization.SerialName

enum class YourSearchedRecipesSuggestionTypeLog {

    /**
     * Serialized as bookmarked, not as its constant name SAVED.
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
