@file:JvmName("SnackbarStyler")

package com.torvera.android.ui.commons.utils.extensions

import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.sellevik.android.recipe.search.restoftheworld.R

/** Gives the snackbar's action the app's primary colour. */
fun Snackbar.style() {
    setActionTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
}
