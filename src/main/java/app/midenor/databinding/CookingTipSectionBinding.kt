/*
 * Gives typed access to the image, title and divider views of one cooking-tip section, whose root
 * is a LinearLayout. inflate builds the view tree and hands it to bind, which looks the three
 * children up by id once so callers can use the fields directly.
 */
package app.midenor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.midenor.R

/**
 * View binding of res/layout/cooking_tip_section.xml (one section of a tip), in the generator's plain form.
 */
class CookingTipSectionBinding private constructor(
    private val rootView: LinearLayout,
    val sectionImageView: ImageView,
    val sectionTitle: TextView,
    val tipSectionDivider: View,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CookingTipSectionBinding {
            // Inflating with attachToRoot false still lets the parent supply layout params; adding
            // is done next, and with a null parent the view stays detached even when
            // attachToParent is true.
            val root = inflater.inflate(R.layout.cooking_tip_section, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The cast throws ClassCastException if the given view's root is not a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View): CookingTipSectionBinding = CookingTipSectionBinding(
            view as LinearLayout,
            view.findViewById(R.id.sectionImageView),
            view.findViewById(R.id.sectionTitle),
            view.findViewById(R.id.tipSectionDivider),
        )
    }
}
