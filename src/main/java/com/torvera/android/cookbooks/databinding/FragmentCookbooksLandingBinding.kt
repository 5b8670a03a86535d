/*
 * Holds direct references to the cookbooks landing layout's views, looked up once from an already
 * inflated root so callers need no further lookups. bind casts the given view to LinearLayout,
 * then finds the toolbar, the list, the success, loading and error state views and the create
 * button by id, and getRoot hands back that same root.
 */
package com.torvera.android.cookbooks.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.google.android.material.appbar.MaterialToolbar
import com.torvera.android.cookbooks.R

/** View binding of res/layout/fragment_cookbooks_landing.xml (the cookbooks landing), in the generator's plain form. */
class FragmentCookbooksLandingBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: MaterialToolbar,
    val cookbooksRecyclerView: RecyclerView,
    val successStateView: View,
    val loadingStateView: ProgressBar,
    val errorStateView: ErrorStateView,
    val createCookbookButton: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentCookbooksLandingBinding = FragmentCookbooksLandingBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.cookbooksRecyclerView),
            view.findViewById(R.id.successStateView),
            view.findViewById(R.id.loadingStateView),
            view.findViewById(R.id.errorStateView),
            view.findViewById(R.id.createCookbookButton),
        )
    }
}
