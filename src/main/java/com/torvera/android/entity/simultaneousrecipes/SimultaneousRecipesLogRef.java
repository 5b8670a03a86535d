package com.torvera.android.entity.simultaneousrecipes;

import com.google.gson.annotations.SerializedName;

/**
 * Each SerializedName string is separate from the constant name, so renaming a constant keeps its string.
 */
public enum SimultaneousRecipesLogRef {
    @SerializedName("you_tab")
    YOU_TAB,
    @SerializedName("search_result")
    SEARCH_RESULT,
    @SerializedName("recipe")
    RECIPE,
    @SerializedName("unknown")
    UNKNOWN
}
