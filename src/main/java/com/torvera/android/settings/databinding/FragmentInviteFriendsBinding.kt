/*
 * Looks up the invite-friends screen's toolbar, avatar, user name, invite count, and e-mail and
 * share-sheet buttons under a given root view, once, and keeps them as typed fields. Because the
 * constructor is private, bind is the only way to build one.
 */
package com.torvera.android.settings.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_invite_friends, in the generator's plain form.
 */
class FragmentInviteFriendsBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val inviteFriendsUserAvatar: ImageView,
    val userName: TextView,
    val inviteCount: TextView,
    val emailButton: Button,
    val shareSheetButton: Button,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each id is searched for only below rootView, and each result goes to the constructor in
         * its parameter order.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentInviteFriendsBinding = FragmentInviteFriendsBinding(
            rootView,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.inviteFriendsUserAvatar),
            rootView.findViewById(R.id.userName),
            rootView.findViewById(R.id.inviteCount),
            rootView.findViewById(R.id.emailButton),
            rootView.findViewById(R.id.shareSheetButton),
        )
    }
}
