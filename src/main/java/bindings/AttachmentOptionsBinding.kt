/*
 * Inflates a step photo's options sheet and gives typed access to its move, toggle and remove
 * buttons and the toggle's icon. It takes no parent and has no bind for an existing view, so
 * inflate is its only entry point.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.modules.recipe.R

/** View binding of res/layout/attachment_options.xml (a step photo's options sheet), in the generator's plain form. */
class AttachmentOptionsBinding private constructor(
    private val rootView: View,
    val moveAttachmentButton: View,
    val toggleAttachmentButton: View,
    val toggleAttachmentIcon: ImageView,
    val removeAttachmentButton: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AttachmentOptionsBinding {
            // With a null parent, the layout params written on the XML root aren't applied; the
            // caller places the returned view itself.
            val view = inflater.inflate(R.layout.attachment_options, null, false)
            return AttachmentOptionsBinding(
                view,
                view.findViewById(R.id.moveAttachmentButton),
                view.findViewById(R.id.toggleAttachmentButton),
                view.findViewById(R.id.toggleAttachmentIcon),
                view.findViewById(R.id.removeAttachmentButton),
            )
        }
    }
}
