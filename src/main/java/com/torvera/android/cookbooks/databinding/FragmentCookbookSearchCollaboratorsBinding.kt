/*
 * Binds the collaborator search screen: the toolbar, search field and clear icon, a label, the
 * results list, a progress bar and separate error and empty views. Each is looked up once by id
 * under the LinearLayout root in bind.
 */
package com.torvera.android.cookbooks.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.google.android.material.appbar.MaterialToolbar
import com.torvera.android.cookbooks.R

/** View binding of res/layout/fragment_cookbook_search_collaborators.xml (the collaborator search), in the generator's plain form. */
class FragmentCookbookSearchCollaboratorsBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: MaterialToolbar,
    val searchEditText: EditText,
    val clearIconView: ImageView,
    val suggestedLabel: TextView,
    val collaboratorsRecyclerView: RecyclerView,
    val progressBar: ProgressBar,
    val errorStateView: ErrorStateView,
    val emptyStateView: ErrorStateView,
) : ViewBinding {

    /**
     * getRoot returns the LinearLayout root given to bind.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Each findViewById result takes the type of its constructor parameter, so a view of
         * another class under that id throws ClassCastException in bind. So does a root that is
         * not a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View): FragmentCookbookSearchCollaboratorsBinding = FragmentCookbookSearchCollaboratorsBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.searchEditText),
            view.findViewById(R.id.clearIconView),
            view.findViewById(R.id.suggestedLabel),
            view.findViewById(R.id.collaboratorsRecyclerView),
            view.findViewById(R.id.progressBar),
            view.findViewById(R.id.errorStateView),
            view.findViewById(R.id.emptyStateView),
        )
    }
}
