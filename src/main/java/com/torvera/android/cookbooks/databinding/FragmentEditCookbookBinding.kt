/*
 * Gives the cookbook editor screen typed handles to its layout's views: the toolbar, the cover
 * editor with its upload progress, the title and description fields, the public row with its
 * switch, the save button with its progress bar, and the loading and error state views. bind takes
 * the inflated root, which must be a LinearLayout, and resolves each child by id once. getRoot
 * returns that root for the host to attach.
 */
package com.torvera.android.cookbooks.databinding

import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.torvera.android.cookbooks.R
import com.torvera.android.cookbooks.editor.CookbookImageEditorView

/** View binding of res/layout/fragment_edit_cookbook.xml (the cookbook editor), in the generator's plain form. */
class FragmentEditCookbookBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val cookbookContainerEditor: View,
    val cookbookImageViewEditor: CookbookImageEditorView,
    val progressUploadingImage: ProgressBar,
    val title: EditText,
    val description: EditText,
    val publicContainer: View,
    val publicSwitch: CompoundButton,
    val saveButton: Button,
    val progressPublishCookbook: ProgressBar,
    val loadingCookbookStateView: ProgressBar,
    val loadingCookbookErrorStateView: ErrorStateView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Lookups run in the constructor's parameter order, so a new view needs a parameter and a
         * findViewById in the same position. Each id must exist in the layout, or the non-null
         * parameter check fails when bind runs.
         */
        @JvmStatic
        fun bind(view: View): FragmentEditCookbookBinding = FragmentEditCookbookBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.cookbookContainerEditor),
            view.findViewById(R.id.cookbookImageViewEditor),
            view.findViewById(R.id.progressUploadingImage),
            view.findViewById(R.id.title),
            view.findViewById(R.id.description),
            view.findViewById(R.id.publicContainer),
            view.findViewById(R.id.publicSwitch),
            view.findViewById(R.id.saveButton),
            view.findViewById(R.id.progressPublishCookbook),
            view.findViewById(R.id.loadingCookbookStateView),
            view.findViewById(R.id.loadingCookbookErrorStateView),
        )
    }
}
