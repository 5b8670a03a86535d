/*
 * Binds the photo editor's merge layout: the image, the edit/delete group with its two buttons,
 * and the upload group with its button. inflate attaches the children into the hosting parent and
 * then binds parent; bind alone works for a parent that already holds them. The groups and buttons
 * are typed as plain Views, so callers get no widget-specific API for them.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import recipe.R

/** View binding of res/layout/image_view_editor.xml (a merge layout: the photo editor's views), in the generator's plain form. */
class ImageViewEditorBinding private constructor(
    private val rootView: ViewGroup,
    val imageView: ImageView,
    val llEditDeleteImage: View,
    val editImageButton: View,
    val deleteImageButton: View,
    val uploadPhotoGroup: View,
    val uploadPhotoButton: View,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ImageViewEditorBinding {
            inflater.inflate(R.layout.image_view_editor, parent)
            // parent, not a new view, becomes the root because the merge layout adds no container
            // of its own.
            return bind(parent)
        }

        /**
         * Casts to ViewGroup first, so a non-group root throws before the lookups run.
         */
        @JvmStatic
        fun bind(view: View): ImageViewEditorBinding = ImageViewEditorBinding(
            view as ViewGroup,
            view.findViewById(R.id.imageView),
            view.findViewById(R.id.llEditDeleteImage),
            view.findViewById(R.id.editImageButton),
            view.findViewById(R.id.deleteImageButton),
            view.findViewById(R.id.uploadPhotoGroup),
            view.findViewById(R.id.uploadPhotoButton),
        )
    }
}
