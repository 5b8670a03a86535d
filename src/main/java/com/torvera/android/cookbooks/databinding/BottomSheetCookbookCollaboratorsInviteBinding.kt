/*
 * Binds the collaborator invite sheet's toolbar and two buttons by id under the sheet's root,
 * once, in bind.
 */
package com.torvera.android.cookbooks.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.torvera.android.cookbooks.R

/** View binding of res/layout/bottom_sheet_cookbook_collaborators_invite.xml (the invite sheet), in the generator's plain form. */
class BottomSheetCookbookCollaboratorsInviteBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: MaterialToolbar,
    val inviteFriendButton: Button,
    val shareLinkButton: Button,
) : ViewBinding {

    /**
     * getRoot is typed LinearLayout, so callers get the root without casting.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * bind casts the given view to LinearLayout, so it must be the layout's root; any other
         * root type throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): BottomSheetCookbookCollaboratorsInviteBinding = BottomSheetCookbookCollaboratorsInviteBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.inviteFriendButton),
            view.findViewById(R.id.shareLinkButton),
        )
    }
}
