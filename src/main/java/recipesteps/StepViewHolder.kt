/*
 * Binds one recipe step into a RecyclerView row: a 1-based step number, a description with
 * clickable link spans, and up to three media thumbnails loaded with Coil. bind receives the whole
 * step list and picks its own step by binding adapter position. It also gathers every step's
 * visible media, so an image click reports the full recipe list plus the image's index in it.
 * Instances are only built through create, which inflates the layout. When a thumbnail finishes
 * loading, the overlay is refreshed, so that videos show a centred play icon.
 */
package recipesteps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import binding.ThreeImageItemBinding
import coil3.SingletonImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.target
import com.torvera.android.entity.Image
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.Step
import com.torvera.android.entity.Video
import com.torvera.android.entity.orEmpty
import com.torvera.android.recipe.view.RecipeViewEvent
import imageloading.withRecipeImage
import app.linkify2.IdLinkType
import app.linkify2.LinkSpanApplier
import app.linkify2.SeeRecipeOrTipLinkType
import app.recipe.visit.RecipeViewEventListener
import recipe.link.RecipeLinkNavigator
import recipe.link.RecipeLinkTexts
import textformatting.applyTextFormatting
import uiresources.Colors
import uiresources.Dimens
import uiresources.ResourceIds
import app.ui.extensions.addCenteredDrawable
import app.ui.extensions.layoutInflater
import app.ui.extensions.getTintedDrawable
import app.ui.extensions.resolveText
import java.io.File

/**
 * The constructor is private, so create is the only way to obtain a holder.
 */
class StepViewHolder private constructor(
    private val binding: ThreeImageItemBinding,
    private val isOffline: Boolean,
    private val recipeStepsLinkHandler: LinkSpanApplier,
    private val listener: RecipeViewEventListener
) : RecyclerView.ViewHolder(binding.getRoot()) {
    fun bind(steps: List<Step>) {
        // The holder must be attached, with a valid position, and steps must be the same list the
        // adapter shows; a position of -1 would make this index throw.
        val step = steps[getBindingAdapterPosition()]
        // The position is 0-based, so the row at position 0 shows "1".
        binding.subtitleView.setText(stepNumberText)
        bindDescription(step)
        // Attachments are collected in step order, so an index into this list counts across the
        // whole recipe. For example, if step 1 has two images and step 2 has one, step 2's image
        // is index 2.
        val allMediaAttachments = ArrayList<MediaAttachment>()
        for (s in steps) {
            allMediaAttachments.addAll(s.visibleMediaAttachments)
        }
        bindImages(step.visibleMediaAttachments, allMediaAttachments)
    }

    private val stepNumberText: String
        get() = (bindingAdapterPosition + 1).toString()

    private fun bindDescription(step: Step) {
        // Only the first talviLia entry is used, and it supplies the link text and also the target
        // for a SeeRecipeOrTip click.
        val recipeLink = step.talviLia.firstOrNull()
        val linkText = recipeLink?.recipeLinkData?.let { RecipeLinkTexts.linkText(it) }
        val text = linkText.orEmpty()
        val description = step.description
        val context = binding.getRoot().getContext()
        // The description and the resolved link text are joined with a space and trimmed, so
        // surrounding whitespace never decides visibility.
        val parsedText = (description + " " + resolveText(context, text)).trim()

        binding.stepDescriptionTextView.setText(parsedText)
        binding.stepDescriptionTextView.visibility = if (!parsedText.isBlank()) View.VISIBLE else View.GONE

        // Formatting and then link processing both work on the text already placed in the view by
        // setText above.
        applyTextFormatting(binding.stepDescriptionTextView)
        // Clicks are dispatched by link type. SeeRecipeOrTip opens the first link's data, which
        // may be null. IdLinkType sends the clicked text as a recipe id. Any other type is
        // ignored.
        recipeStepsLinkHandler.processText(binding.stepDescriptionTextView) { clickedLink, type ->
            if (type is SeeRecipeOrTipLinkType) {
                RecipeLinkNavigator.openLink(listener, recipeLink?.recipeLinkData)
            } else if (type is IdLinkType) {
                listener.onViewEvent(RecipeViewEvent.RecipeIdClicked(clickedLink))
            }
        }
    }

    private fun hideAllImages() {
        binding.stepTripleImageView1.setVisibility(View.GONE)
        binding.stepTripleImageView2.setVisibility(View.GONE)
        binding.stepTripleImageView3.setVisibility(View.GONE)
    }

    private fun hideImagesTwoAndThree() {
        binding.stepTripleImageView2.setVisibility(View.GONE)
        binding.stepTripleImageView3.setVisibility(View.GONE)
    }

    private fun hideSecondImage() {
        binding.stepTripleImageView2.setVisibility(View.GONE)
    }

    private fun showAllImages() {
        binding.stepTripleImageView1.setVisibility(View.VISIBLE)
        binding.stepTripleImageView2.setVisibility(View.VISIBLE)
        binding.stepTripleImageView3.setVisibility(View.VISIBLE)
    }

    private fun showThreeImages() {
        showAllImages()
    }

    private fun bindImage(imageView: ImageView, mediaAttachment: MediaAttachment, allMediaAttachments: List<MediaAttachment>) {
        // indexOf uses equality, so if equal attachments occur more than once, a click reports the
        // first one's index.
        imageView.setOnClickListener { view: View? ->
            listener.onViewEvent(
                RecipeViewEvent.RecipeStepImageClicked(
                    allMediaAttachments,
                    allMediaAttachments.indexOf(mediaAttachment)
                )
            )
        }

        // Offline images are pointed at a file of the same name in the app cache directory. This
        // changes the attachment's localUri before the request reads it.
        if (isOffline && (mediaAttachment is Image)) {
            val localUri = File(imageView.getContext().getCacheDir().getAbsolutePath(), mediaAttachment.fileName)
            mediaAttachment.localUri = localUri.toURI()
        }

        // The request is queued asynchronously against the view. Only onSuccess acts, so on a
        // cancelled or failed load the overlay stays unchanged.
        val imageLoaderRequest = SingletonImageLoader.get(imageView.getContext())
        val requestBuilder = ImageRequest.Builder(imageView.getContext()).data(mediaAttachment).target(imageView)
        requestBuilder.withRecipeImage()
        requestBuilder.listener(object : ImageRequest.Listener {
            override fun onStart(request: ImageRequest) {
            }

            override fun onCancel(request: ImageRequest) {
            }

            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                updateOverlay(mediaAttachment, imageView)
            }

            override fun onError(request: ImageRequest, result: ErrorResult) {
            }
        })
        imageLoaderRequest.enqueue(requestBuilder.build())
    }

    private fun bindImages(currentStepMediaAttachments: List<MediaAttachment>, allMediaAttachments: List<MediaAttachment>) {
        showAllImages()

        // Every image view starts visible; each case hides the ones it leaves unused
        when (currentStepMediaAttachments.size) {
            0 -> hideAllImages()
            1 -> {
                bindImage(binding.stepTripleImageView1, currentStepMediaAttachments.get(0), allMediaAttachments)
                hideImagesTwoAndThree()
            }

            // With two attachments, the outer views 1 and 3 are used and the middle one is hidden.
            2 -> {
                bindImage(binding.stepTripleImageView1, currentStepMediaAttachments.get(0), allMediaAttachments)
                bindImage(binding.stepTripleImageView3, currentStepMediaAttachments.get(1), allMediaAttachments)
                hideSecondImage()
            }

            else -> {
                // With more than three attachments, only the first three are shown.
                bindImage(binding.stepTripleImageView1, currentStepMediaAttachments.get(0), allMediaAttachments)
                bindImage(binding.stepTripleImageView2, currentStepMediaAttachments.get(1), allMediaAttachments)
                bindImage(binding.stepTripleImageView3, currentStepMediaAttachments.get(2), allMediaAttachments)
                showThreeImages()
            }
        }
    }

    private fun updateOverlay(mediaAttachment: MediaAttachment, imageView: ImageView) {
        // The overlay is cleared in both branches, so a recycled view never keeps a play icon from
        // an earlier bind.
        if (mediaAttachment is Video) {
            imageView.getOverlay().clear()
            showVideoOverlay(imageView)
        } else {
            imageView.getOverlay().clear()
        }
    }

    private fun showVideoOverlay(imageView: ImageView) {
        // Draw the icon in the center of the video thumbnail
        val playIcon = getTintedDrawable(
            binding.getRoot().getContext(),
            ResourceIds.videoOverlayIcon,
            Colors.videoOverlayTint
        )

        // If the tinted drawable can't be obtained, no play icon is drawn.
        if (playIcon != null) {
            val padding = binding.getRoot().getResources().getDimensionPixelSize(Dimens.videoOverlayPadding)
            // The centre is taken from the view's size at load-success time, as half its width and
            // half its height, with the padding resource passed along.
            addCenteredDrawable(
                imageView.getOverlay(),
                playIcon,
                padding,
                imageView.getWidth() / 2,
                imageView.getHeight() / 2
            )
        }
    }

    companion object {
        fun create(
            parent: ViewGroup, isOffline: Boolean, recipeLinkHandler: LinkSpanApplier,
            listener: RecipeViewEventListener
        ): StepViewHolder {
            val layoutInflater: LayoutInflater = LayoutInflater.from(parent.getContext())
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val binding = ThreeImageItemBinding.inflate(layoutInflater, parent, false)
            return StepViewHolder(binding, isOffline, recipeLinkHandler, listener)
        }
    }
}
