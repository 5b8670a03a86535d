/*
 * Context and Resources helpers for the clipboard, colors, tinted drawables, string and plural
 * formatting, template expansion, theme checks and toasts. The formatting helpers read the first
 * configured locale, map it to a Region through getAppLocale, and for the two right-to-left
 * regions format with Locale.US instead of the resource configuration's locale. The template
 * helpers first rewrite printf-style placeholders with convertPlaceholders and then pass the
 * result to TextUtils.expandTemplate.
 */
package app.ui.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.torvera.android.entity.Text
import common.R
import language.Region2 as Region
import java.util.Locale

/**
 * Null or empty text returns false and leaves the clipboard untouched. Otherwise the trimmed text
 * is copied if the clipboard service is available, and the result is true even when the service is
 * missing. The toast only appears on API 32 (S_V2) and lower.
 */
fun Context.copyToClipboard(text: String?, showToast: Boolean = true): Boolean {
    if (text.isNullOrEmpty()) return false

    val clipboard: ClipboardManager? = ContextCompat.getSystemService(this, ClipboardManager::class.java)
    val clip = ClipData.newPlainText(null, text.trim())
    clipboard?.setPrimaryClip(clip)

    if (showToast && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        this.showToast(R.string.copied_to_clipboard)
    }

    return true
}

fun Context.getColorCompat(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}

fun Context.getTintedDrawable(@DrawableRes drawableResId: Int, @ColorRes colorResId: Int): Drawable? {
    // mutate() gives this drawable its own state, so the color filter does not also tint other
    // drawables loaded from the same resource; the result is null when the resource cannot be
    // loaded.
    return AppCompatResources.getDrawable(this, drawableResId)?.mutate()?.apply {
        val porterDuffColorFilter = PorterDuffColorFilter(ContextCompat.getColor(this@getTintedDrawable, colorResId), PorterDuff.Mode.SRC_IN)
        colorFilter = porterDuffColorFilter
    }
}

private fun getAppLocale(resources: Resources): Region {
    // Only the first, highest-priority locale of the configuration decides the region.
    val locale = resources.configuration.locales[0]
    return Region.findProviderByLocale(locale)
}

fun Context.getQuantityStringFormatted(resId: Int, quantity: Int, vararg formatArgs: Any): String =
    resources.getQuantityStringFormatted(resId, quantity, *formatArgs)

/**
 * In the right-to-left branch the raw plural string is formatted with Locale.US, so numbers follow
 * US formatting. The other branch lets getQuantityString format with the configuration's locale.
 */
fun Resources.getQuantityStringFormatted(resId: Int, quantity: Int, vararg formatArgs: Any): String {
    val appLocale = getAppLocale(this)

    return if (appLocale.isRightToLeftLocale()) {
        val quantityText = getQuantityString(resId, quantity)
        String.format(Locale.US, quantityText, *formatArgs)
    } else {
        getQuantityString(resId, quantity, *formatArgs)
    }
}

/**
 * More than 9 arguments are rejected because expandTemplate placeholders only go from ^1 to ^9.
 * Example: the plural "%1$s of %2$d" becomes "^1 of ^2" before the arguments are substituted.
 */
fun Context.getQuantityTextTemplate(resId: Int, quantity: Int, vararg formatArgs: CharSequence?): CharSequence =
    if (formatArgs.asList().size > 9) {
        throw IllegalAccessException("Only up to 9 replacements are supported")
    } else {
        val quantityString = resources.getQuantityString(resId, quantity)
        TextUtils.expandTemplate(quantityString.convertPlaceholders(), *formatArgs)
    }

fun Resources.getStringFormatted(@StringRes resId: Int, vararg formatArgs: Any): String {
    val appLocale = getAppLocale(this)

    return if (appLocale.isRightToLeftLocale()) {
        String.format(Locale.US, this.getString(resId), *formatArgs)
    } else {
        getString(resId, *formatArgs)
    }
}

fun Context.getTextTemplate(@StringRes resId: Int, vararg values: CharSequence?): CharSequence =
    if (values.asList().size > 9) {
        throw IllegalAccessException("Only up to 9 replacements are supported")
    } else {
        val string = this.getString(resId)
        TextUtils.expandTemplate(string.convertPlaceholders(), *values)
    }

fun Context.isDarkTheme(): Boolean {
    // Masking keeps only the night bits, so both UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED give
    // false.
    return (this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
        Configuration.UI_MODE_NIGHT_YES
}

// Turns format placeholders (%1$s, %s, %d) into TextUtils.expandTemplate placeholders (^1)
fun String.convertPlaceholders(): String {
    // Positional forms match only a single digit. Every bare %s or %d becomes ^1, so "%s and %s"
    // turns into "^1 and ^1", while "%2$d left" turns into "^2 left".
    val regex = Regex("%(\\d)\\$([sd])|%s|%d")
    return this.replace(regex) { placeholderReplacement(it) }
}

private fun placeholderReplacement(matchResult: MatchResult) =
    matchResult.groupValues[1].takeIf { it.isNotEmpty() }?.let { "^$it" } ?: "^1"

private fun Region.isRightToLeftLocale() = listOf(Region.MENA, Region.IRAN).contains(this)

fun Context.showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_LONG) {
    showToast(getString(resId), duration)
}

fun Context.showToast(message: Text, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, resolveText(message), duration).show()
}

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, message, duration).show()
}
