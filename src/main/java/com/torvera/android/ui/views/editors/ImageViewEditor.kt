/*
 * Edits an image slot that shows either an upload prompt or the current image with change, edit
 * and delete actions. configure reads styled attributes (label, two aspect ratios, scale type)
 * into fields, then picks a state. An image with a URL or a non-blank uri gets the recipe state;
 * anything else gets the upload state. Both states load the thumbnail through setupRecipeImage,
 * and deletion always passes through a confirmation dialog first.
 */
package com.torvera.android.ui.views.editors

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.compose.ui.geometry.Size
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import coil3.load
import coil3.request.crossfade
import coil3.request.placeholder
import coil3.request.transformations
import com.torvera.android.entity.Image
import com.torvera.android.entity.MediaAttachment
import app.binding.EditImageBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import imaging.applyImageSize
import imaging.createFocusTransformation
import app.navigation.actions.NavigationActions
import feedback.size.ImageSize
import views.R

class ImageViewEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private companion object

    /**
     * ConstraintLayout dimensionRatio strings. These defaults hold unless configure finds the
     * matching attribute.
     */
    private var recipeAspectRatio: String = "1:1.15"
    private var uploadAspectRatio: String = "9:5"
    /**
     * Null means CENTER_CROP is used for images loaded without a focus transformation.
     */
    private var imageScaleType: ImageView.ScaleType? = null

    /**
     * Initialised before the init block runs, so configure can already use the bound views there.
     */
    private val binding = EditImageBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Applies XML attributes and shows the upload state right after construction. A later
        // configure call with real data replaces the image and callbacks.
        configure(null, {}, {}, {}, attrs)
    }

    /**
     * Both the thumbnail and the placeholder take the upload ratio. The image may still be
     * non-null here (one without a URL and with a null uri), and setupRecipeImage still loads it.
     */
    private fun setupUploadState(
        image: Image?,
        onRequestChooseImageListener: () -> Unit
    ) {
        (binding.recipeThumbnailImage.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = uploadAspectRatio
        (binding.uploadPhotoPlaceholder.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = uploadAspectRatio
        binding.llEditDeleteImage.isGone = true

        setupRecipeImage(image)
        setUploadButton(onRequestChooseImageListener)
    }

    /**
     * Only the thumbnail gets the recipe ratio. Change and edit callbacks pass straight through,
     * while delete is wrapped in the confirmation dialog.
     */
    private fun setupRecipeState(
        image: Image,
        onRequestChooseImageListener: () -> Unit,
        onEditImageListener: () -> Unit,
        onRecipeImageDeletedListener: () -> Unit
    ) {
        (binding.recipeThumbnailImage.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = recipeAspectRatio
        binding.llEditDeleteImage.isVisible = true
        binding.uploadPhotoGroup.isGone = true

        setupRecipeImage(image)

        binding.editDeleteImageButton.setActions(
            onChangePhotoButtonClicked = onRequestChooseImageListener,
            onEditPhotoButtonClicked = onEditImageListener,
            onDeleteButtonClicked = { showDeleteConfirmationDialog(onRecipeImageDeletedListener) }
        )
    }

    private fun setupRecipeImage(image: Image?) {
        // post defers loading until after layout, so measuredWidth and measuredHeight are real
        // sizes for the focus transformation. The attachment check skips loading if the view has
        // left the window in the meantime.
        binding.recipeThumbnailImage.post {
            if (binding.recipeThumbnailImage.isAttachedToWindow) {
                val focusOption = image?.focusOption

                // Only local images that have a focus option take the MATRIX plus
                // focus-transformation path. Every other case, including a null image, goes
                // through the shared size, placeholder and crossfade settings.
                if (image != null && image.isLocal() && focusOption != null) {
                    // This path loads the uri string, not the Image object.
                    binding.recipeThumbnailImage.load(image.uri) {
                        binding.recipeThumbnailImage.scaleType = ImageView.ScaleType.MATRIX
                        transformations(
                            focusOption.createFocusTransformation(
                                Size(
                                    binding.recipeThumbnailImage.measuredWidth.toFloat(),
                                    binding.recipeThumbnailImage.measuredHeight.toFloat()
                                )
                            )
                        )
                    }
                } else {
                    binding.recipeThumbnailImage.load(image) {
                        binding.recipeThumbnailImage.scaleType = imageScaleType ?: ImageView.ScaleType.CENTER_CROP
                        applyImageSize(ImageSize.RECIPE_IMAGE)
                        placeholder(R.drawable.background_background_solid_cool_grey)
                        crossfade(true)
                    }
                }
            }
        }

        // This replaces the listener on each configure call. Tapping opens the preview only when
        // hasUrl is true; otherwise the tap does nothing.
        binding.recipeThumbnailImage.setOnClickListener {
            if (image != null && image.hasUrl()) {
                binding.root.findNavController().navigate(
                    NavigationActions.toImagePreview(arrayOf<MediaAttachment>(image))
                )
            }
        }
    }

    /**
     * The delete callback runs only from the positive button; the negative button just dismisses
     * the dialog.
     */
    private fun showDeleteConfirmationDialog(onRecipeImageDeletedListener: () -> Unit) {
        AlertDialogBuilder(context)
            .setMessage(R.string.recipe_editor_image_deletion_confirm)
            .setPositiveButton(R.string.recipe_editor_image_deletion_confirmation_alert_delete) { _, _ ->
                onRecipeImageDeletedListener()
            }
            .setNegativeButton(R.string.recipe_editor_image_deletion_confirmation_alert_cancel) { _, _ -> }
            .show()
    }

    private fun setUploadButton(onRequestChooseImageListener: () -> Unit) {
        binding.uploadPhotoGroup.isVisible = true
        // Clicks are taken on divider; uploadPhotoGroup is only made visible.
        binding.divider.setOnClickListener {
            onRequestChooseImageListener()
        }
    }

    fun configure(
        image: Image?,
        onChooseImageRequestListener: () -> Unit,
        onEditImageListener: () -> Unit,
        onRecipeImageDeletedListener: () -> Unit,
        attrs: AttributeSet?
    ) {
        // Attributes are read again on every call, and any value that is absent leaves the current
        // field unchanged.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ImageViewEditor, 0, 0)

        val labelText = attributes.getString(R.styleable.ImageViewEditor_label)
        if (labelText != null) {
            binding.label.text = labelText
        }

        val uploadText = attributes.getString(R.styleable.ImageViewEditor_uploadImageRatio)
        if (uploadText != null) {
            uploadAspectRatio = uploadText
        }

        val recipeText = attributes.getString(R.styleable.ImageViewEditor_recipeImageRatio)
        if (recipeText != null) {
            recipeAspectRatio = recipeText
        }

        // The enum attribute is mapped by ordinal, so a value of 6 selects ScaleType.entries[6]. A
        // value of -1 or an out-of-range value keeps the current imageScaleType.
        val selectedScaleType = attributes.getInt(R.styleable.ImageViewEditor_imageScaleType, -1).takeIf { it != -1 }
        if (selectedScaleType != null) {
            imageScaleType = ImageView.ScaleType.entries.firstOrNull { it.ordinal == selectedScaleType } ?: imageScaleType
        }

        // The TypedArray must be recycled, and nothing reads attributes after this point.
        attributes.recycle()

        // Two branches lead to the same recipe state: a URL is checked first, then a non-blank
        // uri. An image with no URL and a null uri falls through to the upload state.
        when {
            image != null && image.hasUrl() -> {
                setupRecipeState(image, onChooseImageRequestListener, onEditImageListener, onRecipeImageDeletedListener)
            }
            image != null && !image.uri.isNullOrBlank() -> {
                setupRecipeState(image, onChooseImageRequestListener, onEditImageListener, onRecipeImageDeletedListener)
            }
            else -> {
                setupUploadState(image, onChooseImageRequestListener)
            }
        }
    }
}
