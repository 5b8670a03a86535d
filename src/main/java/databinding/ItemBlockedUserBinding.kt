/*
 * Binds one row of the blocked users list: the container, the avatar, the name and the handle.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout item_blocked_user, in the generator's plain form.
 */
class ItemBlockedUserBinding private constructor(
    private val rootView: View,
    val blockedUserContainer: View,
    val blockedUserImageView: ImageView,
    val name: TextView,
    val handle: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Always inflates with attachToRoot false, so parent's layout params apply without
         * attaching. The row is added to parent only when attachToParent is true and parent is
         * non-null. With a null parent the row gets no layout params from a container. For a
         * RecyclerView item pass false, because the adapter attaches the view itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemBlockedUserBinding =
            bind(inflater.inflate(R.layout.item_blocked_user, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Keeps the root uncast, so this can also rebind a row view that is being reused.
         */
        @JvmStatic
        fun bind(rootView: View): ItemBlockedUserBinding = ItemBlockedUserBinding(
            rootView,
            rootView.findViewById(R.id.blockedUserContainer),
            rootView.findViewById(R.id.blockedUserImageView),
            rootView.findViewById(R.id.name),
            rootView.findViewById(R.id.handle)
        )
    }
}
