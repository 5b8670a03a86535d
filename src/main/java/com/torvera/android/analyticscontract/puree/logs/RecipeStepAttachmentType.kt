/*
 * Pairs each step attachment kind with the lowercase string held in value.
 */
package com.torvera.android.analyticscontract.puree.logs

enum class RecipeStepAttachmentType(val value: String) {
    IMAGE("image"),
    VIDEO("video")
}
