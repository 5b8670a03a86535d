/*
 * Renders one chat bubble inside a RelativeLayout: it inflates its layout once, then callers style
 * it with bindMessage and fill it through bindRecipe and the property setters, each of which
 * changes the inflated child views directly. Every setter and binder acts at the time it is
 * called, so order matters. The recipe value is read by bindMessage to pick margins, so it has to
 * be set first. The activityMessage and label flags decide whether textContent linkifies, so they
 * also have to be set first. Margins, colours and sizes are taken from dimension and colour
 * resource ids through small private helpers.
 */
package com.torvera.android.chat.views.components

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torvera.android.ui.commons.views.helpers.ToastHelper
import com.torvera.android.ui.commons.utils.ThemeUtils
import imageloader.ImageLoader
import app.base.core.tools.text.format.TextFormatter
import app.base.core.entity.Chat
import app.base.core.entity.ChatMessage
import app.base.core.entity.Comment
import app.base.core.entity.Recipe
import app.base.core.entity.RecipeImage
import app.base.core.ui.views.utils.TextViewUtils
import app.base.chat.R
import kotlinx.android.synthetic.main.view_chat_message.view.*

class ChatMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private var backgroundDrawableId: Int? = 0

    // The synthetic lookups below go through this view typed as a View, so they search only this
    // view's children (the textContent property would hide the view of that id).
    private val content: View get() = this

    init {
        inflate(context, R.layout.view_chat_message, this)
    }

    // Sets alignment, margins and bubble styling by the message's role; mainMessage aligns the
    // bubble to the end and otherwise to the start. The drawable choices swap between the two
    // branches: a user message in dark theme gets main_message when mainMessage and
    // main_message_self otherwise. The drawable is set before the colour filter because the filter
    // acts only on the background present at that moment.
    fun bindMessage(chatMessage: ChatMessage, mainMessage: Boolean) {
        val isValidDarkThemeEnabled = ThemeUtils.isDarkModeEnabled(context)
        val isUserMessage = chatMessage.isUserMessage

        if (mainMessage) {
            // Reads the recipe property, so a recipe assigned after this call does not change the
            // margins: with no recipe the start margin is spacing_xxxxxlarge, and with one it is
            // spacing_xxxxlarge.
            setMarginStartEnd(if (recipe == null) R.dimen.spacing_xxxxxlarge else R.dimen.spacing_xxxxlarge, R.dimen.empty)

            setBackgroundDrawableRef(
                    when {
                        isUserMessage && isValidDarkThemeEnabled -> R.drawable.main_message
                        isUserMessage -> R.drawable.main_message_self
                        else -> R.drawable.secondary_message
                    })

            setBackgroundColorRef(R.color.v2_black)
            setMessageColorRef(
                    when (chatMessage.type) {
                        ChatMessage.MessageType.RECIPE -> R.color.v2_black
                        else -> R.color.v2_white
                    })
            setMessageLinkColorRef(R.color.light_blue)
            content.textContent.gravity = Gravity.END
            this.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        } else {
            setMarginStartEnd(R.dimen.empty, if (recipe == null) R.dimen.spacing_xxxxlarge else R.dimen.spacing_xxxlarge)
            setBackgroundDrawableRef(
                    when {
                        isUserMessage && isValidDarkThemeEnabled -> R.drawable.main_message_self
                        isUserMessage -> R.drawable.main_message
                        else -> R.drawable.secondary_message
                    })
            setBackgroundColorRef(R.color.v2_white)
            setMessageColorRef(R.color.v2_black)
            setMessageLinkColorRef(R.color.light_blue)
            content.textContent.gravity = Gravity.START
            this.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        val medium = R.dimen.v2_spacing_medium
        val empty = R.dimen.empty

        // The top margin is always empty here; only user messages get a medium bottom margin.
        if (isUserMessage) {
            setMarginTopBottom(empty, medium)
        } else {
            setMarginTopBottom(empty, empty)
        }
    }

    // Runs inside content.run so the synthetic ids resolve against this view's children. A null
    // recipe leaves the titles null and shows the lock icon, since isPublished == true is then
    // false.
    fun bindRecipe(recipe: Recipe?, message: ChatMessage, chat: Chat, onRecipeAttachmentClicked: e.b.l.d_2<Pair<Chat, ChatMessage>>) = content.run {
        recipeContainer.visibility = View.VISIBLE
        recipeTitle.text = recipe?.title
        recipeAuthorName.text = recipe?.user?.name
        ImageLoader.from(this@ChatMessageView.context)
                .load(recipe?.user?.image)
                .placeholder(R.drawable.placeholder_avatar)
                .into(recipeAuthorImage)
        recipeLockIcon.visibility = if (recipe?.isPublished == true) View.GONE else View.VISIBLE

        // A story that is null or empty leaves recipeStory at whatever visibility and text it
        // already had.
        recipe?.story?.let {
            if (it.isNotEmpty()) {
                recipeStory.visibility = View.VISIBLE
                recipeStory.text = recipe?.story
                TextViewUtils.applyFormatting(recipeStory)
            }
        }

        messageContainer.setOnClickListener(RecipeClickListener(onRecipeAttachmentClicked, chat, message))
        loadRecipeImage(recipe?.image)
        // The long-click handler is attached only when the recipe has a non-empty url.
        recipe?.url?.takeIf { it.isNotEmpty() }?.let {
            content.messageContainer.setOnLongClickListener(RecipeLongClickListener(this@ChatMessageView, recipe))
        }
    }

    // An empty body leaves commentText visible with its previous text; the click listener and
    // image load happen either way.
    private fun bindComment(comment: Comment) = content.run {
        commentText.visibility = View.VISIBLE

        if (comment.body.isNotEmpty()) {
            commentText.text = TextFormatter.format(comment.body)
        }
        commentText.setOnClickListener(CommentClickListener(this@ChatMessageView, comment))
        loadChatImage(comment.image)
    }

    // Assigning null is ignored: the old comment stays in the field and nothing is rebound.
    var comment: Comment? = null
        set(value) {
            value?.let {
                bindComment(it)
                field = it
            }
        }

    // Applies the white colour filter to the background present now. A later bindMessage replaces
    // that drawable and applies its own filter.
    var recipe: Recipe? = null
        set(value) {
            setBackgroundColorRef(R.color.white)
            field = value
        }

    // Makes the image view visible and installs the click listener even when the value is null.
    var image: RecipeImage? = null
        set(value) {
            loadChatImage(value)
            content.chatItemImage.visibility = View.VISIBLE
            content.messageContainer.setOnClickListener(ImageClickListener(this@ChatMessageView, value))
            field = value
        }

    // The text is sanitized and then formatted. Links are added only when activityMessage and
    // label are both false at this moment, so those flags must be set beforehand. A null value is
    // stored but leaves the view as it was.
    var textContent: String? = ""
        set(value) {
            value?.let {
                content.textContent.visibility = View.VISIBLE
                content.textContent.text = TextFormatter.format(TextFormatter.sanitize(it))
                if (!activityMessage && !label) {
                    TextViewUtils.linkify(content.textContent)
                }
            }
            field = value
        }

    // Setting true styles the bubble as a centred, transparent, smaller grey line. Setting false
    // stores the flag but does not undo earlier styling.
    var label: Boolean = false
        set(value) {
            if (value) {
                content.messageContainer.setBackgroundResource(android.R.color.transparent)
                setMessageColorRef(R.color.dark_gray)
                content.textContent.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                setMarginStartEnd(R.dimen.spacing_xxxlarge, R.dimen.spacing_xxxlarge)
                setContentTextSizeRef(R.dimen.text_size_xsmaller)
                setMarginTopBottom(R.dimen.empty, R.dimen.spacing_xlarge)
                this.gravity = Gravity.CENTER
            }
            field = value
        }

    var deletedMessage: Boolean = false
        set(value) {
            // The view is shrunk before the icon is set, so the icon is shown at the small chat
            // image size.
            if (value) {
                setImageSize(R.dimen.chat_image_small_width, R.dimen.chat_image_small_height)
                content.chatItemImage.visibility = View.VISIBLE
                content.chatItemImage.setImageResource(R.drawable.ic_clear)
            }
            field = value
        }

    private fun loadChatImage(image: RecipeImage?) = content.run {
        ImageLoader.from(this@ChatMessageView.context)
                .load(image)
                .placeholder(R.drawable.placeholder_recipe)
                .into(chatItemImage)
    }

    private fun loadRecipeImage(image: RecipeImage?) = content.run {
        ImageLoader.from(this@ChatMessageView.context)
                .load(image)
                .placeholder(R.drawable.placeholder_recipe)
                .into(chatRecipeImage)
    }

    private fun copyToClipboard(text: String) = rootView.run {
        (this.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip = ClipData.newPlainText(null, text.trim())
        ToastHelper.show(this.context, this@ChatMessageView.context.getString(R.string.copied_to_clipboard))
    }

    // COMPLEX_UNIT_PX is used because getDimension already returns pixels; treating that value as
    // sp would scale it a second time.
    private fun setContentTextSizeRef(size: Int) = content.run {
        textContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@ChatMessageView.context.resources.getDimension(size))
    }

    private fun setMessageColorRef(color: Int) = content.run {
        textContent.setTextColor(ContextCompat.getColor(this@ChatMessageView.context, color))
    }

    private fun setMessageLinkColorRef(color: Int) = content.run {
        textContent.setLinkTextColor(ContextCompat.getColor(this@ChatMessageView.context, color))
    }

    // MULTIPLY multiplies each pixel of the current background by the colour, so the colour tints
    // the drawable's shape rather than replacing it.
    private fun setBackgroundColorRef(color: Int) = content.run {
        (messageContainer.background).setColorFilter(ContextCompat.getColor(this@ChatMessageView.context, color), PorterDuff.Mode.MULTIPLY)
    }

    // Because let returns Unit and never null, the elvis branch runs only for a null id;
    // setBackgroundResource(0) then removes the background.
    private fun setBackgroundDrawableRef(drawableId: Int?) = drawableId?.let {
        content.messageContainer.setBackgroundResource(drawableId)
    } ?: content.messageContainer.setBackgroundResource(0)

    private fun setImageSize(width: Int, height: Int) {
        val imageWidth = context.resources.getDimension(width).toInt()
        val imageHeight = context.resources.getDimension(height).toInt()
        // The size changes only when the image view's params are LinearLayout.LayoutParams; the
        // params object is edited in place.
        val layoutParams = content.chatItemImage.layoutParams as? LinearLayout.LayoutParams
        layoutParams?.let {
            layoutParams.width = imageWidth
            layoutParams.height = imageHeight
        }
    }

    private fun setMarginTopBottom(marginTop: Int, marginBottom: Int) = content.run {
        // These margins go on the layout params of this view, and nothing changes if they are not
        // MarginLayoutParams.
        val params = this.layoutParams as? MarginLayoutParams
        params?.run {
            // getDimension returns a float in pixels and toInt truncates it, so, for example,
            // 12.75 px becomes a 12 px margin.
            topMargin = this@ChatMessageView.context.resources.getDimension(marginTop).toInt()
            bottomMargin = this@ChatMessageView.context.resources.getDimension(marginBottom).toInt()
        }
    }

    // Start and end margins are layout-direction aware, so in a right-to-left layout "start" is
    // the right edge.
    private fun setMarginStartEnd(marginStart: Int, marginEnd: Int) = content.run {
        val params = this.layoutParams as? MarginLayoutParams
        params?.run {
            this.marginStart = this@ChatMessageView.context.resources.getDimension(marginStart).toInt()
            this.marginEnd = this@ChatMessageView.context.resources.getDimension(marginEnd).toInt()
        }
    }

    var activityMessage: Boolean = false
        set(value) {
            // Applies the same styling as label. Setting the flag to false does not undo this
            // styling.
            if (value) {
                (content.messageContainer).setBackgroundResource(android.R.color.transparent)
                setMessageColorRef(R.color.dark_gray)
                content.textContent.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                setMarginStartEnd(R.dimen.spacing_xxxlarge, R.dimen.spacing_xxxlarge)
                setContentTextSizeRef(R.dimen.text_size_xsmaller)
                setMarginTopBottom(R.dimen.empty, R.dimen.spacing_xlarge)
                this.gravity = Gravity.CENTER
            }
            field = value
        }
}
