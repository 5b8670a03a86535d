/*
 * Binds one row of the country list: the flag text, the country name and the check icon for the
 * selected row. bind can rebind a row view that is being reused.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout item_country, in the generator's plain form.
 */
class ItemCountryBinding private constructor(
    private val rootView: View,
    val txtCountryFlag: TextView,
    val txtCountryName: TextView,
    val selectedCheckImageView: ImageView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates against parent for its layout params without attaching, then attaches only if
         * attachToParent is true. A null parent skips the attach without an error.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemCountryBinding =
            bind(inflater.inflate(R.layout.item_country, parent, false).also { if (attachToParent) parent?.addView(it) })

        @JvmStatic
        fun bind(rootView: View): ItemCountryBinding = ItemCountryBinding(
            rootView,
            rootView.findViewById(R.id.txtCountryFlag),
            rootView.findViewById(R.id.txtCountryName),
            rootView.findViewById(R.id.selectedCheckImageView)
        )
    }
}
