/*
 * Binds a language list row, which holds a single name TextView.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout item_language, in the generator's plain form.
 */
class ItemLanguageBinding private constructor(
    private val rootView: View,
    val languageName: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * parent may be null. The row is then inflated without a container's layout params, and
         * attachToParent has no effect because parent?.addView does nothing.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemLanguageBinding =
            bind(inflater.inflate(R.layout.item_language, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Keeps the root uncast, so the row's outer view type can change freely.
         */
        @JvmStatic
        fun bind(rootView: View): ItemLanguageBinding = ItemLanguageBinding(rootView, rootView.findViewById(R.id.languageName))
    }
}
