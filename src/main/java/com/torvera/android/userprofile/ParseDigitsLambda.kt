package com.torvera.android.userprofile

class ParseDigitsLambda(private val event: UserProfileEvent.RecipeIdClicked) : suspend () -> String {

    /**
     * Example: "id ０１2" becomes "０１2", then "12"; no digits or overflow throws.
     */
    override suspend fun invoke(): String {
        // Keeps only ASCII and full-width digits of the link
        return Regex("([^0-9\uff10-\uff19]+)")
            .replace(event.link, "")
            .toLong()
            .toString()
    }
}
