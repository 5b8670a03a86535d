package extensions

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import app.ui.extensions.setDebouncedClickListener
import app.ui.extensions.setTextResolved
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.Text

/** The colour the theme gives [attr]. */
@ColorInt
fun Context.resolveColor(@AttrRes attr: Int): Int = colorFromAttr(attr)

/** Shows [text] resolved against the view's context. */
fun TextView.applyText(text: Text) = setTextResolved(text)

/** A click listener that ignores repeated clicks in quick succession. */
fun View.setOnDebounceClickListener(listener: (View) -> Unit) = setDebouncedClickListener { listener(it) }

/** Shows [icon] (by default the up arrow) as the toolbar's navigation icon. */
fun Toolbar.setupNavigationIcon(@DrawableRes icon: Int = R.drawable.ic_arrow_back) = setNavigationIcon(icon)

/** Shows the up arrow as the toolbar's navigation icon. */
fun Toolbar.setupBackIcon() = setNavigationIcon(R.drawable.ic_arrow_back)

/** Inflates [menu] into the toolbar and hands its clicks to [onClick]. */
fun Toolbar.setupMenu(menu: Int, onClick: (MenuItem) -> Boolean) {
    this.menu.clear()
    inflateMenu(menu)
    setOnMenuItemClickListener { onClick(it) }
}
