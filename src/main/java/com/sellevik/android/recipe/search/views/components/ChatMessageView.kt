/*
 * A RelativeLayout that inflates the chat message layout and turns settable properties into view
 * changes: text, an attached image, a comment, a deleted-message marker, and a centred style for
 * activity messages and labels. applyMessageStyle picks the bubble side, drawable, tint, text
 * colours and margins, and bindRecipe fills the recipe card and its click and long-press handlers.
 * Order matters because the members share state. activityMessage or label must be set before
 * textContent to stop the copy handler. recipe must be set before applyMessageStyle, since it
 * changes the side margins. Background tints apply to whatever drawable messageContainer holds at
 * that moment.
 */
package com.sellevik.android.recipe.search.views.components

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.PorterDuff
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.torvera.chat.R
import com.sellevik.android.recipe.search.FindMethod
import com.sellevik.android.recipe.search.ProfileNavigator
import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.data.models.ChatMessage
import com.sellevik.android.recipe.search.data.models.Comment
import com.sellevik.android.recipe.search.data.models.Image
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.images.ImageLoader
import com.sellevik.android.recipe.search.provider.FeatureFlags
import com.sellevik.android.recipe.search.utils.extensions.linkify
import com.sellevik.android.recipe.search.utils.extensions.sanitize
import com.sellevik.android.recipe.search.view_components.extensions.onLongClick
import com.sellevik.android.recipe.search.view_components.image.Transition
import com.sellevik.android.recipe.search.view_components.image.viewer.ImageViewerActivity
import com.sellevik.android.recipe.search.views.toast.Toaster
import com.uxcam.UXCam
import kotlinx.android.synthetic.main.view_chat_message.view.*

class ChatMessageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    // A null value is stored but leaves the text view as it was. A non-null value shows the text,
    // sanitized and then linkified. It also adds copy-on-long-press unless activityMessage or
    // label is already true.
    var textContent: String? = ""
        set(text) {
            field = text
            text?.let {
                rootView.textContent.visibility = View.VISIBLE
                rootView.textContent.text = it.sanitize().linkify()
                if (!activityMessage && !label) {
                    // The clipboard gets the raw string it, not the sanitized and linkified text
                    // shown on screen.
                    rootView.textContent.onLongClick(3) { copyToClipboard(it) }
                }
            }
        }
    // Setting true makes the bubble transparent and the text dark gray, centred and smaller. It
    // adds wide side margins and a bottom-only margin. Setting false stores the flag but does not
    // undo any of this styling.
    var activityMessage = false
        set(value) {
            if (value) {
                rootView.messageContainer.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                setMessageColorRef(R.color.dark_gray)
                rootView.textContent.textAlignment = View.TEXT_ALIGNMENT_CENTER
                setHorizontalMargins(R.dimen.spacing_xxxlarge, R.dimen.spacing_xxxlarge)
                setContentTextSizeRef(R.dimen.text_size_xsmaller)
                setVerticalMargins(R.dimen.empty, R.dimen.spacing_xlarge)
                gravity = Gravity.CENTER
            }
            field = value
        }

    // Applies the same styling as activityMessage and likewise suppresses the long-press copy in
    // the textContent setter.
    var label = false
        set(value) {
            if (value) {
                rootView.messageContainer.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                setMessageColorRef(R.color.dark_gray)
                rootView.textContent.textAlignment = View.TEXT_ALIGNMENT_CENTER
                setHorizontalMargins(R.dimen.spacing_xxxlarge, R.dimen.spacing_xxxlarge)
                setContentTextSizeRef(R.dimen.text_size_xsmaller)
                setVerticalMargins(R.dimen.empty, R.dimen.spacing_xlarge)
                gravity = Gravity.CENTER
            }
            field = value
        }

    // The image is loaded and the view shown even for null. The container click opens the viewer
    // only for a non-null image. This click listener replaces any earlier one, such as the one
    // from bindRecipe.
    var image: Image? = null
        set(b) {
            loadChatImage(b)
            rootView.chatItemImage.visibility = View.VISIBLE
            rootView.messageContainer.setOnClickListener {
                b?.let { ImageViewerActivity.ImageViewerLauncher.launch(context, it) }
            }
            field = b
        }

    // Only true changes anything: the image view shrinks to the small chat size and shows the
    // clear icon.
    var deletedMessage = false
        set(value) {
            if (value) {
                setImageSize(R.dimen.chat_image_small_width, R.dimen.chat_image_small_height)
                rootView.chatItemImage.visibility = View.VISIBLE
                rootView.chatItemImage.setImageResource(R.drawable.ic_clear)
            }
            field = value
        }

    private var count: Int? = 0

    // Every assignment, null included, multiplies the current bubble background by white. A
    // non-null recipe also narrows the margins chosen in applyMessageStyle.
    var recipe: Recipe? = null
        set(value) {
            field = value
            setBackgroundColorRef(R.color.white)
        }

    // Null is ignored, so the previously bound comment and its views stay in place.
    var comment: Comment? = null
        set(value) {
            if (value != null) {
                bindComment(value)
                field = value
            }
        }

    // The layout is inflated into this view, and the whole view is marked for UXCam to hide in its
    // recordings.
    init {
        View.inflate(context, R.layout.view_chat_message, this)
        UXCam.occludeSensitiveView(this)
    }

    // Example: with isRight = true, isSelf = true and the new-style flag on, the bubble uses
    // main_message tinted v2_black with white text and links. The start margin is
    // spacing_xxxxxlarge when recipe is null. On the left the flag swaps the self drawables. Only
    // self messages get the medium bottom margin.
    fun applyMessageStyle(isSelf: Boolean, isRight: Boolean) {
        when (isRight) {
            true -> {
                setHorizontalMargins(if (recipe == null) R.dimen.spacing_xxxxxlarge else R.dimen.spacing_xxxxlarge, R.dimen.empty)
                setBackgroundDrawableRef(when {
                    isSelf && FeatureFlags.isNewMessageStyleEnabled() -> R.drawable.main_message
                    isSelf -> R.drawable.main_message_self
                    else -> R.drawable.secondary_message
                })
                // This must follow setBackgroundDrawableRef, because the tint filters the drawable
                // that is current at the time of the call.
                setBackgroundColorRef(R.color.v2_black)
                setMessageColorRef(R.color.v2_white)
                setMessageLinkColorRef(R.color.v2_white)
                rootView.textContent.gravity = Gravity.END
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
            else -> {
                setHorizontalMargins(R.dimen.empty, if (recipe == null) R.dimen.spacing_xxxxlarge else R.dimen.spacing_xxxlarge)
                setBackgroundDrawableRef(when {
                    isSelf && FeatureFlags.isNewMessageStyleEnabled() -> R.drawable.main_message_self
                    isSelf -> R.drawable.main_message
                    else -> R.drawable.secondary_message
                })
                setBackgroundColorRef(R.color.v2_white)
                setMessageColorRef(R.color.v2_black)
                setMessageLinkColorRef(R.color.light_blue)
                rootView.textContent.gravity = Gravity.START
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }
        }
        when (isSelf) {
            true -> setVerticalMargins(R.dimen.empty, R.dimen.v2_spacing_medium)
            else -> setVerticalMargins(R.dimen.empty, R.dimen.empty)
        }
    }

    // The text is trimmed before copying, and the clip has no label. A toast confirms the copy.
    private fun copyToClipboard(text: String) {
        (rootView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, text.trim()))
        Toaster.show(rootView.context, context.getString(R.string.copied_to_clipboard))
    }

    // This shares the loader chain with loadChatImage and differs only in the target view.
    private fun loadRecipeImage(image: Image?): Unit {
        ImageLoader
                .get(context)
                .load(image)
                .placeholder(R.drawable.placeholder_recipe)
                .into(rootView.chatRecipeImage)
    }

    private fun loadChatImage(image: Image?): Unit {
        ImageLoader
                .get(context)
                .load(image)
                .placeholder(R.drawable.placeholder_recipe)
                .into(rootView.chatItemImage)
    }


    // The recipe may be null, which gives empty title and author fields, a visible lock icon and
    // no click action. The story view is only ever made visible here, never hidden.
    fun bindRecipe(recipe: Recipe?, chat: Chat, message: ChatMessage) {
        rootView.recipeContainer.visibility = View.VISIBLE
        rootView.recipeTitle.text = recipe?.title
        rootView.recipeAuthorName.text = recipe?.user?.name
        ImageLoader
                .get(context)
                .load(recipe?.user?.avatar)
                .placeholder(R.drawable.placeholder_avatar)
                .into(rootView.recipeAuthorImage)

        // A missing recipe shows the lock too, as the chat's newer message view does.
        rootView.recipeLockIcon.visibility = if (recipe == null || recipe.isLocked) View.VISIBLE else View.GONE

        if (!recipe?.story.isNullOrEmpty()) {
            rootView.recipeStory.visibility = View.VISIBLE
            rootView.recipeStory.text = recipe?.story
        }

        // A recipe with an attachment opens by attachment. Otherwise it opens by id only when the
        // message has a non-empty id. Because this replaces the container's click listener, a
        // later image assignment overrides it.
        rootView.messageContainer.setOnClickListener {
            recipe?.also {
                if (it.hasAttachment) {
                    ProfileNavigator.openAttachment(context, it.id, Transition.STACK, FindMethod.ATTACHMENT)
                } else if (!message.id.isNullOrEmpty()) {
                    ProfileNavigator.openAttachmentById(context, it.id, Transition.STACK, FindMethod.ATTACHMENT)
                }
            }
        }
        loadRecipeImage(recipe?.image)
        // The long-press copy is registered only for a non-empty description. The handler reads
        // recipe.description again when it fires.
        recipe?.description.takeIf { it.isNullOrEmpty().not() }?.also {
            rootView.messageContainer.setOnLongClickListener {
                copyToClipboard(recipe?.description!!)
                true
            }
        }
    }

    // Empty comment text leaves the previous text in place. If opening the comment throws, the
    // exception message is shown as a toast. The comment image is loaded into the chat image view,
    // but this method does not make that view visible.
    private fun bindComment(comment: Comment) {
        rootView.commentText.visibility = View.VISIBLE
        if (comment.text.isNotEmpty()) {
            rootView.commentText.text = comment.text.linkify()
        }
        rootView.commentText.setOnClickListener {
            try {
                ProfileNavigator.openComment(context, comment)
            } catch (e: Exception) {
                Toaster.show(context, e.message)
            }
        }
        loadChatImage(comment.image)
    }

    // Dimensions are truncated to whole pixels, for example 48.7 becomes 48. The size changes only
    // when the image uses LinearLayout params; otherwise nothing happens.
    private fun setImageSize(widthRef: Int, heightRef: Int) {
        val width = context.resources.getDimension(widthRef).toInt()
        val height = context.resources.getDimension(heightRef).toInt()
        val layoutParams = rootView.chatItemImage.layoutParams as? LinearLayout.LayoutParams
        layoutParams?.width = width
        layoutParams?.height = height
    }

    // Margins change only when rootView's layout params are MarginLayoutParams, otherwise the call
    // does nothing. Each dimension is truncated to an integer pixel count.
    private fun setHorizontalMargins(startRef: Int, endRef: Int) {
        val layoutParams = rootView.layoutParams as? ViewGroup.MarginLayoutParams
        if (layoutParams != null) {
            layoutParams.marginStart = context.resources.getDimension(startRef).toInt()
            layoutParams.marginEnd = context.resources.getDimension(endRef).toInt()
        }
    }

    private fun setVerticalMargins(topRef: Int, bottomRef: Int) {
        val layoutParams = rootView.layoutParams as? ViewGroup.MarginLayoutParams
        if (layoutParams != null) {
            layoutParams.topMargin = context.resources.getDimension(topRef).toInt()
            layoutParams.bottomMargin = context.resources.getDimension(bottomRef).toInt()
        }
    }

    // The size is given as COMPLEX_UNIT_PX because getDimension already returns pixels. Passing it
    // as sp would scale it a second time.
    private fun setContentTextSizeRef(textSizeRef: Int) {
        rootView.textContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(textSizeRef))
    }

    private fun setMessageColorRef(textColorRef: Int) {
        rootView.textContent.setTextColor(ContextCompat.getColor(context, textColorRef))
    }


    private fun setMessageLinkColorRef(textColorRef: Int) {
        rootView.textContent.setLinkTextColor(ContextCompat.getColor(context, textColorRef))
    }

    // MULTIPLY keeps the drawable's shape. White leaves its colours unchanged, while black turns
    // every opaque pixel black.
    private fun setBackgroundColorRef(textColorRef: Int) {
        rootView.messageContainer.background.setColorFilter(ContextCompat.getColor(context, textColorRef), PorterDuff.Mode.MULTIPLY)
    }

    // A null value clears the background by passing resource id 0.
    private fun setBackgroundDrawableRef(backgroundDrawableRef: Int?) {
        when (backgroundDrawableRef) {
            null -> rootView.messageContainer.setBackgroundResource(0)
            else -> rootView.messageContainer.setBackgroundResource(backgroundDrawableRef)
        }
    }
}
