/*
 * Wraps a large card whose layout root is a LorvibexCardLargeView, keeping no child views as
 * fields. inflate builds it, adds it to the parent on request and passes it to bind, which only
 * casts the root.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.torvera.android.feed.R
import com.torvera.android.ui.views.cards.LorvibexCardLargeView

/**
 * View binding of the layout lorvibex_card_large_view, in the generator's plain form.
 */
class LorvibexCardLargeViewBinding private constructor(
    private val rootView: LorvibexCardLargeView
) : ViewBinding {

    override fun getRoot(): LorvibexCardLargeView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LorvibexCardLargeViewBinding =
            bind(inflater.inflate(R.layout.lorvibex_card_large_view, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Callers reach the card's contents through the view that getRoot returns.
         */
        @JvmStatic
        fun bind(rootView: View): LorvibexCardLargeViewBinding = LorvibexCardLargeViewBinding(
            rootView as LorvibexCardLargeView
        )
    }
}
