/*
 * Binds the tip preview sheet's toolbar, its optional view button and its content container from
 * the sheet's inflated LinearLayout root.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of res/layout/fragment_bottom_sheet_tips_viewer.xml (the tip preview sheet), in the generator's plain
 * form.
 */
class TipsViewerBinding private constructor(
    private val rootView: LinearLayout,
    val tipsModalViewToolbar: MaterialToolbar,
    val viewTipButton: Button?,
    val tipsViewContainer: FrameLayout,
) : ViewBinding {

    /**
     * The return type narrows to LinearLayout, so callers get the root without a cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The root must be a LinearLayout, or the cast throws. viewTipButton is nullable because
         * findViewById returns null when no view has that id, so callers must check it before use.
         */
        @JvmStatic
        fun bind(view: View): TipsViewerBinding = TipsViewerBinding(
            view as LinearLayout,
            view.findViewById(R.id.tipsModalViewToolbar),
            view.findViewById(R.id.viewTipButton),
            view.findViewById(R.id.tipsViewContainer),
        )
    }
}
