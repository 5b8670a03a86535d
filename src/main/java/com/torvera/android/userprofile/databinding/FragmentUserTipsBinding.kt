/*
 * Gives typed access to the tips screen's views and to its search bar, all found by id in a layout
 * that is already inflated. FragmentUserTipsBinding.bind finds the search bar's root and passes it
 * to UserTipsSearchBinding.bind, which looks only inside that root. Both bindings therefore point
 * into one view tree, and neither class can be built except through bind.
 */
package com.torvera.android.userprofile.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.torvera.android.userprofile.R

/** View binding of the layout fragment_user_tips, in the generator's plain form. */
class FragmentUserTipsBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val tipsListSearchContainer: UserTipsSearchBinding,
    val tipsListRecyclerView: RecyclerView,
    val loadingState: ProgressBar,
    val errorStateView: ErrorStateView,
    val suggestionsList: ErrorStateView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentUserTipsBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            UserTipsSearchBinding.bind(rootView.findViewById(R.id.tipsListSearchContainer)),
            rootView.findViewById(R.id.tipsListRecyclerView),
            rootView.findViewById(R.id.loadingState),
            rootView.findViewById(R.id.errorStateView),
            rootView.findViewById(R.id.suggestionsList),
        )
    }
}

/** View binding of the layout user_tips_search (fragment_user_tips' search bar). */
class UserTipsSearchBinding private constructor(
    val searchRootView: View,
    val searchEditText: EditText,
    val clearButton: ImageButton,
    val tipsCountTextView: TextView,
) : ViewBinding {

    /**
     * The bar's own root, which is a view inside the screen's tree rather than the screen's root.
     */
    override fun getRoot(): View = searchRootView

    companion object {
        /**
         * Finds the edit text, clear button and count text only below rootView, so matching ids
         * elsewhere in the screen are not picked up.
         */
        @JvmStatic
        fun bind(rootView: View) = UserTipsSearchBinding(
            rootView,
            rootView.findViewById(R.id.searchEditText),
            rootView.findViewById(R.id.clearButton),
            rootView.findViewById(R.id.tipsCountTextView),
        )
    }
}
