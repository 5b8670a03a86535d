/*
 * Shows one recipe image in one of two modes: an edit mode with the picture plus edit and delete
 * buttons, or an upload placeholder with a single choose-image button. Callers drive it through
 * setImage, which picks the mode from the image and rebinds the click listeners on every call.
 * Both modes end in loadImage, which delays the picture load until later on the view's message
 * queue and makes a tap open the media viewer.
 */
package com.torvera.android.recipe.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torvera.android.entity.Image
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import databinding.ImageViewEditorBinding
import extensions.resolveDrawable
import app.mediaviewer.MediaViewerFragmentArgs as MediaGalleryParams
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import imageloader.ImageLoader
import recipe.R

class ImageViewEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        ImageViewEditorBinding.inflate(LayoutInflater.from(context), this)

    init {
        // With a null image and a null loader this ends in the placeholder, and loadImage returns
        // early, so nothing is loaded until a caller supplies a loader.
        setImage(null, onChooseImageRequestListener = {}, {}, null)
    }

    @Suppress("LongParameterList")
    private fun showUploadPlaceholder(
        image: Image?,
        imageLoader: ImageLoader?,
        onChooseImageRequestListener: () -> Unit
    ) {
        val layoutParams = binding.imageView.layoutParams as LayoutParams
        // The placeholder is wider than tall (9:5), while edit mode uses a near-square ratio, so
        // each mode sets the ratio itself.
        layoutParams.dimensionRatio = "9:5"

        // Only the edit and delete row is hidden here; setUploadButton then makes the upload group
        // visible.
        binding.llEditDeleteImage.visibility = View.GONE

        loadImage(imageLoader, image)
        setUploadButton(onChooseImageRequestListener)
    }

    @Suppress("LongParameterList")
    private fun showImage(
        image: Image?,
        onRequestChooseImageListener: () -> Unit,
        onRecipeImageDeletedListener: () -> Unit,
        imageLoader: ImageLoader?
    ) {
        val layoutParams = binding.imageView.layoutParams as LayoutParams
        layoutParams.dimensionRatio = "1:1.06"

        binding.llEditDeleteImage.visibility = View.VISIBLE
        // Hides the upload group left visible by an earlier placeholder state, since the same view
        // can switch between modes.
        binding.uploadPhotoGroup.visibility = View.GONE

        loadImage(imageLoader, image)
        bindEditButtons(onRequestChooseImageListener, onRecipeImageDeletedListener)
    }

    private fun bindEditButtons(
        onRequestChooseImageListener: () -> Unit,
        onRecipeImageDeletedListener: () -> Unit
    ) {
        // Deleting goes through a confirmation dialog, and the delete listener runs only from its
        // positive button.
        binding.deleteImageButton.setOnClickListener {
            showDeleteDialog(onRecipeImageDeletedListener)
        }

        binding.editImageButton.setOnClickListener {
            onRequestChooseImageListener()
        }
    }

    @Suppress("UnsafeCallOnNullableType")
    private fun loadImage(imageLoader: ImageLoader?, image: Image?) {
        // Posting delays the load until the view has handled its pending layout, and the attached
        // check skips a view that left the window before the post ran.
        binding.imageView.post {
            if (binding.imageView.isAttachedToWindow) {
                // Without a loader the image view keeps whatever it already showed.
                imageLoader ?: return@post

                val glide = imageLoader.load(image)
                    .placeholder(context.resolveDrawable(R.attr.imagePlaceholder))

                glide.into(binding.imageView)
            }
        }

        // Each call replaces the previous tap listener, and an image with only a local uri and no
        // url does nothing when tapped.
        binding.imageView.setOnClickListener {
            if (image != null && image.hasUrl()) {
                NavWrapperActivity.start(
                    context,
                    R.id.mediaViewerFragment,
                    MediaGalleryParams(arrayOf<MediaAttachment>(image)).toBundle()
                )
            }
        }
    }

    private fun showDeleteDialog(onRecipeImageDeletedListener: () -> Unit) {
        MaterialAlertDialogBuilder(context)
            .setMessage(R.string.delete_image_confirmation)
            .setPositiveButton(R.string.delete) { _, _ ->
                onRecipeImageDeletedListener()
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    private fun setUploadButton(onRequestChooseImageListener: () -> Unit) {
        binding.uploadPhotoGroup.visibility = View.VISIBLE

        binding.uploadPhotoButton.setOnClickListener {
            onRequestChooseImageListener()
        }
    }

    fun setImage(
        image: Image?,
        onChooseImageRequestListener: () -> Unit,
        onRecipeImageDeletedListener: () -> Unit,
        imageLoader: ImageLoader?
    ) {
        // A url or a non-blank local uri both lead to edit mode; anything else, including null,
        // shows the placeholder, though the image is still passed on to loadImage.
        if (image != null && image.hasUrl()) {
            showImage(image, onChooseImageRequestListener, onRecipeImageDeletedListener, imageLoader)
            return
        }

        if (image != null && image.uri?.isNotBlank() == true) {
            showImage(image, onChooseImageRequestListener, onRecipeImageDeletedListener, imageLoader)
            return
        }

        showUploadPlaceholder(image, imageLoader, onChooseImageRequestListener)
    }
}
