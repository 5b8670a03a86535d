/*
 * Dialog listener that dismisses its dialog whichever button was pressed.
 */
package com.sellevik.android.recipe.search.edit_recipe

import android.content.DialogInterface

private val DismissDialogListener = DialogInterface.OnClickListener { pDialog, pI -> pDialog.dismiss() }
