/*
 * Recipe status values that a log can carry; Gson writes each constant as its annotated snake_case
 * string.
 */
package com.torvera.android.analytics.puree.logs;

import com.google.gson.annotations.SerializedName;

public enum RecipeStatus {
    @SerializedName("is_mine_private")
    IS_MINE_PRIVATE,
    @SerializedName("is_mine_public")
    IS_MINE_PUBLIC,
    @SerializedName("public")
    PUBLIC
}
