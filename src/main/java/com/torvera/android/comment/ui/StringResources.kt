package com.torvera.android.comment.ui

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The comment screens' messages, by the names their callers give them.
 */
object StringResources {
    val E_recipe_comment_image_expired: Int = R.string.recipe_comment_image_expired
}
