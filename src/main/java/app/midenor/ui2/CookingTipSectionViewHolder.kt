/*
 * Binds one cooking-tip Section row: its description text with links, and an optional media image.
 * Image loading goes through a Coil request whose success callback redraws the view overlay,
 * adding a play icon only for Video attachments. Clicks on the image are forwarded as
 * SectionImageClicked events to the ViewEventHandler, and create inflates the layout for a parent
 * without attaching it.
 */
package app.midenor.ui2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.coil.withRecipeImage
import app.midenor.R
import app.midenor.databinding.CookingTipSectionBinding
import app.midenor.presentation.ViewEvent
import app.midenor.presentation.ViewEventHandler
import app.linkify2.LinkSpanApplier
import app.ui.extensions.addCenteredDrawable
import app.ui.extensions.layoutInflater
import app.ui.text.enableLinks
import coil3.load
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.crossfade
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.Video
import com.torvera.android.entity.midenor.Section

class CookingTipSectionViewHolder(
    private val binding: CookingTipSectionBinding,
    private val torveraLinkHandler: LinkSpanApplier,
    private val viewEventListener: ViewEventHandler
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(section: Section) {
        bindTitle(section)
        bindImage(section.mediaAttachment)
    }

    fun setDividerVisible(shouldShow: Boolean) {
        binding.tipSectionDivider.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    private fun bindTitle(section: Section) {
        binding.sectionTitle.run {
            text = section.description
            // Runs after the text is assigned, since the link handler works on the view's current
            // text.
            torveraLinkHandler.processText(this)
            enableLinks(this)
        }
    }

    private fun bindImage(attachment: MediaAttachment?) {
        // The image shows only for a non-null, non-empty attachment; otherwise the method returns
        // before loading or setting a click listener.
        binding.sectionImageView.isVisible = attachment?.isEmpty() == false
        if (attachment == null || attachment.isEmpty()) {
            return
        }

        binding.sectionImageView.run {
            load(attachment) {
                crossfade(false)
                withRecipeImage()

                // Only success is handled; start, error and cancel leave the view as it is.
                listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        onImageLoaded(attachment, binding.sectionImageView)
                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                    }

                    override fun onCancel(request: ImageRequest) {
                    }
                })
            }
        }
        binding.sectionImageView.setOnClickListener {
            viewEventListener.onViewEvent(
                ViewEvent.SectionImageClicked(attachment)
            )
        }
    }

    private fun drawPlayOverlay(imageView: ImageView) {
        val overlay = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_play_overlay)
        // Does nothing when the drawable cannot be resolved.
        if (overlay == null) return

        val height = binding.root.resources.getDimensionPixelSize(R.dimen.play_overlay_size)
        // Passes the image view's centre and the configured overlay size; width and height are
        // read when the load succeeds, so a 300×200 view gives a centre of 150, 100.
        val left = imageView.width / 2
        val top = imageView.height / 2
        imageView.overlay.addCenteredDrawable(overlay, height, left, top)
    }

    private fun onImageLoaded(mediaAttachment: MediaAttachment?, imageView: ImageView) {
        when (mediaAttachment) {
            is Video -> {
                // The overlay is cleared on every successful load, so a play icon from an earlier
                // Video bound to this reused holder does not stay on a photo.
                imageView.overlay.clear()
                drawPlayOverlay(imageView)
            }
            else -> imageView.overlay.clear()
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            torveraLinkHandler: LinkSpanApplier,
            viewEventListener: ViewEventHandler
        ): CookingTipSectionViewHolder {
            // attachToParent is false because RecyclerView adds the item view itself.
            val binding = CookingTipSectionBinding.inflate(
                parent.layoutInflater,
                parent,
                false
            )

            return CookingTipSectionViewHolder(binding, torveraLinkHandler, viewEventListener)
        }
    }
}
