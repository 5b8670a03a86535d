/*
 * Binds a cookbook's collaborators screen under a LinearLayout root. It covers the toolbar and a
 * container holding two headers: one with the invite button, and an older one with the invite
 * link, its button and a progress bar. It also covers the collaborators list and the loading,
 * error and empty state views. bind only looks the views up; which header or state view shows is
 * not set here.
 */
package com.torvera.android.cookbooks.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.torvera.android.cookbooks.R

/**
 * View binding of res/layout/fragment_cookbook_collaborators.xml (a cookbook's collaborators: the header with the
 * invite button, the older header with the invite link, the list), in the generator's plain form.
 */
class FragmentCookbookCollaboratorsBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val collaboratorsContainer: ViewGroup,
    val headerLayout: View,
    val inviteCollaboratorsButton: Button,
    val legacyHeaderLayout: View,
    val inviteLinkTextView: TextView,
    val inviteLinkButton: Button,
    val progressInviteCookbookLink: ProgressBar,
    val collaboratorsRecycler: RecyclerView,
    val loadingStateView: ProgressBar,
    val errorStateView: ErrorStateView,
    val emptyStateView: ErrorStateView,
) : ViewBinding {

    /**
     * getRoot returns the LinearLayout given to bind.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The root must be a LinearLayout, or the cast throws ClassCastException. errorStateView
         * and emptyStateView are two ErrorStateView instances looked up by different ids.
         */
        @JvmStatic
        fun bind(view: View): FragmentCookbookCollaboratorsBinding = FragmentCookbookCollaboratorsBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.collaboratorsContainer),
            view.findViewById(R.id.headerLayout),
            view.findViewById(R.id.inviteCollaboratorsButton),
            view.findViewById(R.id.legacyHeaderLayout),
            view.findViewById(R.id.inviteLinkTextView),
            view.findViewById(R.id.inviteLinkButton),
            view.findViewById(R.id.progressInviteCookbookLink),
            view.findViewById(R.id.collaboratorsRecycler),
            view.findViewById(R.id.loadingStateView),
            view.findViewById(R.id.errorStateView),
            view.findViewById(R.id.emptyStateView),
        )
    }
}
