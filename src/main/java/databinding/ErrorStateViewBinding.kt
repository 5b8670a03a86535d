/*
 * Binds the error state's merge layout: illustration, headline, description, call-to-action button
 * and status page text. inflate attaches the children to parent and then passes parent to bind.
 * bind can also be called alone on a container whose merged children already exist. Both paths
 * give the same binding, with the container as root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout error_state_view (a merge layout), in the generator's plain form.
 */
class ErrorStateViewBinding private constructor(
    private val rootView: ViewGroup,
    val illustrationImageView: ImageView,
    val headlineTextView: TextView,
    val descriptionTextView: TextView,
    val callToActionButton: MaterialButton,
    val statusPageButton: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ErrorStateViewBinding {
            inflater.inflate(R.layout.error_state_view, parent)
            // Passing parent rather than a fresh view keeps the two entry points identical.
            return bind(parent)
        }

        /**
         * Casts to ViewGroup, so a leaf view makes bind throw. statusPageButton is typed as
         * TextView, so any TextView subclass in the layout fits.
         */
        @JvmStatic
        fun bind(rootView: View): ErrorStateViewBinding = ErrorStateViewBinding(
            rootView as ViewGroup,
            rootView.findViewById(R.id.illustrationImageView),
            rootView.findViewById(R.id.headlineTextView),
            rootView.findViewById(R.id.descriptionTextView),
            rootView.findViewById(R.id.callToActionButton),
            rootView.findViewById(R.id.statusPageButton)
        )
    }
}
