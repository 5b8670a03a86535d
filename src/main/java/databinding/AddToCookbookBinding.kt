/*
 * Binds the add-to-cookbook tray from a root that is already inflated. The ViewFlipper root is
 * passed twice, as root and as viewFlipper, and bind looks up the list, the progress bar and the
 * error and empty views once each.
 */
package databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.torvera.android.cookbooks.R

/** View binding of res/layout/bottom_sheet_dialog_add_to_cookbook.xml (the add-to-cookbook tray), in the generator's plain form. */
class AddToCookbookBinding private constructor(
    private val rootView: ViewFlipper,
    val viewFlipper: ViewFlipper,
    val cookbooksRecyclerView: RecyclerView,
    val progressBar: ProgressBar,
    val errorStateView: ErrorStateView,
    val emptyStateView: ErrorStateView,
) : ViewBinding {

    override fun getRoot(): ViewFlipper = rootView

    companion object {
        /**
         * There is no inflate here, so the caller inflates the layout and hands over its root; a
         * root of another class makes the cast throw.
         */
        @JvmStatic
        fun bind(view: View): AddToCookbookBinding = AddToCookbookBinding(
            view as ViewFlipper,
            view,
            view.findViewById(R.id.cookbooksRecyclerView),
            view.findViewById(R.id.progressBar),
            view.findViewById(R.id.errorStateView),
            view.findViewById(R.id.emptyStateView),
        )
    }
}
