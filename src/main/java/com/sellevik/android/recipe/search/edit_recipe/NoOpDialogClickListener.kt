/*
 * Dialog click listener with an empty body that ignores both dialog and button.
 */
package com.sellevik.android.recipe.search.edit_recipe

import android.content.DialogInterface

private val NoOpDialogClickListener = DialogInterface.OnClickListener { pDialog, pWhich -> }
