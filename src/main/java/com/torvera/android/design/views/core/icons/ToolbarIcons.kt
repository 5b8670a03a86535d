/*
 * Builds white back-arrow and overflow drawables from AppCompat's own resources.
 */
package com.torvera.android.design.views.core.icons

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

/** The toolbar's up and overflow icons, light (for a photo behind them) until tinted otherwise. */
object ToolbarIcons {
    fun createNavigationIcon(context: Context): Drawable = light(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material)

    fun createOverflowIcon(context: Context): Drawable = light(context, androidx.appcompat.R.drawable.abc_ic_menu_overflow_material)

    /**
     * mutate gives this drawable its own state, so the white tint does not reach other users of
     * the same resource; the !! throws if the resource cannot be loaded.
     */
    private fun light(context: Context, id: Int) =
        DrawableCompat.wrap(AppCompatResources.getDrawable(context, id)!!.mutate()).also { DrawableCompat.setTint(it, Color.WHITE) }
}
