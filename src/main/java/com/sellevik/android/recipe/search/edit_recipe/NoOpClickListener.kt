/*
 * View click listener whose onClick is empty, so clicks have no effect.
 */
package com.sellevik.android.recipe.search.edit_recipe

import android.view.View

private val NoOpClickListener = object : View.OnClickListener {
    override fun onClick(v: View?) {}
}
