/*
 * Binds the footer layout's title and description text views. inflate builds the tree detached,
 * adds it to parent on request, and hands it to bind, which finds both views by id.
 */
package bindings2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout footer, in the generator's plain form.
 */
class FooterBinding private constructor(
    private val rootView: View,
    val descriptionView: TextView,
    val titleView: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The root is kept as a plain View with no cast, so this binding accepts any root type.
         */
        @JvmStatic
        fun bind(rootView: View): FooterBinding = FooterBinding(
            rootView,
            rootView.findViewById(R.id.descriptionView),
            rootView.findViewById(R.id.titleView)
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FooterBinding =
            bind(inflater.inflate(R.layout.footer, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
