/*
 * Gives typed handles to the banner layout's icon, text and two buttons. inflate builds the view
 * and hands it to bind, which finds each child by its id. The root is kept as a plain View.
 */
package app.common.android.ui.views.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.common.android.ui.views.R

/**
 * View binding of the layout banner, in the generator's plain form.
 */
class BannerBinding private constructor(
    private val rootView: View,
    val bannerIconImageView: ImageView,
    val bannerTextView: TextView,
    val bannerPositiveButton: Button,
    val bannerNegativeButton: Button
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BannerBinding {
            // The view is inflated with attachToParent false, so parent only supplies its layout
            // params and the view is not added yet.
            val root = inflater.inflate(R.layout.banner, parent, false)
            // The view is added by hand only when asked. With a null parent nothing is attached,
            // even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * bind can be used on its own for a banner view already in a hierarchy, with no inflation.
         */
        @JvmStatic
        fun bind(rootView: View): BannerBinding = BannerBinding(
            rootView,
            rootView.findViewById(R.id.bannerIconImageView),
            rootView.findViewById(R.id.bannerTextView),
            rootView.findViewById(R.id.bannerPositiveButton),
            rootView.findViewById(R.id.bannerNegativeButton)
        )
    }
}
