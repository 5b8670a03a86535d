/*
 * Binds the message text and the circular progress indicator of a loading state that is merged
 * into a parent view.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout view_loading_state (a merge layout), in the generator's plain form.
 */
class ViewLoadingStateBinding private constructor(
    private val rootView: View,
    val messageText: TextView,
    val progressIndicator: CircularProgressIndicator
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Unlike the other merge bindings here, the root is not cast to ViewGroup, so any view is
         * accepted and both ids are searched in its subtree.
         */
        @JvmStatic
        fun bind(rootView: View): ViewLoadingStateBinding = ViewLoadingStateBinding(
            rootView,
            rootView.findViewById(R.id.messageText),
            rootView.findViewById(R.id.progressIndicator)
        )
    }
}
