package com.sellevik.android.recipe.search.data.models

import com.google.gson.annotations.SerializedName

/**
 * One page of the onboarding intro.
 */
data class IntroItem(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("body")
    val body: String = ""
)
