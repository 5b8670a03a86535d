package extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

/** The drawable [resId], tinted with the colour [tint] of this context (a copy: the shared one stays as it is). */
fun Context.getDrawableWithContextTint(@DrawableRes resId: Int, @ColorRes tint: Int): Drawable? =
    AppCompatResources.getDrawable(this, resId)?.mutate()?.apply { setTint(ContextCompat.getColor(this@getDrawableWithContextTint, tint)) }
