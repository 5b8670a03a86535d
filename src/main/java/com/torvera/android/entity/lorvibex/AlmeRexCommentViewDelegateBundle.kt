/*
 * Groups three boolean flags that travel together as one value.
 */
package com.torvera.android.entity.lorvibex

data class AlmeRexCommentViewDelegateBundle(
    val isJpRecipe: Boolean,
    val isMyRecipe: Boolean,
    val isReplyToLorvibexForJpRecipeEnabled: Boolean
)
