/*
 * Binds the ask-to-join confirmation sheet as three typed objects. The outer binding holds the
 * ViewFlipper and the error view. It builds one nested binding for each of the two included pages
 * by finding the include's id and binding that view. The inviter page exposes approve and deny
 * buttons, the user page a cancel button. Both pages use the ids titleTextView and
 * avatarImageView. This works because each nested bind searches only under its own page root, so
 * the lookups do not collide.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.torvera.android.cookbooks.R

/**
 * View binding of res/layout/bottom_sheet_dialog_ask_to_join_confirmation.xml (the ask-to-join confirm sheet), with
 * its two included pages, in the generator's plain form.
 */
class BottomSheetDialogAskToJoinConfirmationBinding private constructor(
    private val rootView: ViewFlipper,
    val viewFlipper: ViewFlipper,
    val inviterContent: AskToJoinInviterContentBinding,
    val userContent: AskToJoinUserContentBinding,
    val errorStateView: ErrorStateView,
) : ViewBinding {

    override fun getRoot(): ViewFlipper = rootView

    companion object {
        /**
         * The nested bindings are built as arguments, before the constructor runs. A missing
         * include id gives null, which the nested bind rejects with a NullPointerException on its
         * non-null parameter.
         */
        @JvmStatic
        fun bind(view: View): BottomSheetDialogAskToJoinConfirmationBinding = BottomSheetDialogAskToJoinConfirmationBinding(
            view as ViewFlipper,
            view,
            AskToJoinInviterContentBinding.bind(view.findViewById(R.id.inviterContent)),
            AskToJoinUserContentBinding.bind(view.findViewById(R.id.userContent)),
            view.findViewById(R.id.errorStateView),
        )
    }
}

/** View binding of res/layout/ask_to_join_inviter_content.xml: the request the owner approves or declines. */
class AskToJoinInviterContentBinding private constructor(
    private val rootView: View,
    val titleTextView: TextView,
    val avatarImageView: ImageView,
    val approveButton: Button,
    val denyButton: Button,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The return type is inferred as AskToJoinInviterContentBinding. The root stays a plain
         * View, so the include's root class can change without breaking this.
         */
        @JvmStatic
        fun bind(view: View) = AskToJoinInviterContentBinding(
            view,
            view.findViewById(R.id.titleTextView),
            view.findViewById(R.id.avatarImageView),
            view.findViewById(R.id.approveButton),
            view.findViewById(R.id.denyButton),
        )
    }
}

/** View binding of res/layout/ask_to_join_user_content.xml: the own request, which the user may cancel. */
class AskToJoinUserContentBinding private constructor(
    private val rootView: View,
    val titleTextView: TextView,
    val avatarImageView: ImageView,
    val cancelButton: Button,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The titleTextView and avatarImageView lookups start at this page's root, which keeps
         * them apart from the inviter page's views with the same ids.
         */
        @JvmStatic
        fun bind(view: View) = AskToJoinUserContentBinding(
            view,
            view.findViewById(R.id.titleTextView),
            view.findViewById(R.id.avatarImageView),
            view.findViewById(R.id.cancelButton),
        )
    }
}
