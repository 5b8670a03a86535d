/*
 * A horizontal toolbar that inflates its own layout and fills a start icon, a centered title and
 * subtitle, and either an end icon or an end action button. It builds a Configuration from XML
 * attributes at construction, then applies it to each child view in turn. A value of 0 (or -1 for
 * title gravity and text styles) means "leave the layout's value alone". Setters let callers
 * change each part later. onMeasure reads the stored configuration's title gravity and adjusts the
 * title container's margins so a centered title sits in the middle of the whole bar.
 */
package com.sellevik.android.recipe.search.views.components

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torvera.ui_commons.R
import com.github.hotchpotch.iconicfontengine.widget.IconicFontTextView
import com.sellevik.android.recipe.search.AppFeatures
import com.sellevik.android.recipe.search.views.font.Icon
import kotlinx.android.synthetic.main.toolbar_customizable.view.*

class CustomizableToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    // The layout must be inflated before setupCustomAttrs, because applying the configuration
    // touches the inflated child views.
    init {
        View.inflate(context, R.layout.toolbar_customizable, this)
        setupCustomAttrs(attrs)
    }

    // Colors and sizes of 0 and a titleTextStyle of -1 are skipped when applied, so a color of
    // exactly 0 (fully transparent) cannot be set this way. Code-built instances default to
    // titleGravity 0 (centered) and titleTextStyle 0 (plain sans-serif), while XML defaults both
    // to -1.
    data class Configuration(
            val startIcon: String? = null,
            val startIconColor: Int = 0,

            val endIcon: String? = null,
            val endIconColor: Int = 0,
            val endIconTextSize: Float = 0f,

            val endActionTitle: CharSequence? = null,
            val endActionTitleSize: Float = 0f,
            val endActionTitleColor: Int = 0,

            val centerTextOrientation: Int = -1,

            val titleGravity: Int = 0,
            val titleText: CharSequence? = null,
            val titleTextColor: Int = 0,
            val titleTextSize: Float = 0f,
            val titleTextStyle: Int = 0,

            val subtitleText: CharSequence? = null,
            val subtitleTextColor: Int = 0,
            val subtitleTextSize: Float = 0f,
            val subtitleTextStyle: Int = 0,
            val subtitleIcon: Int = 0,

            val backgroundColor: Int = 0
    )

    // Left unassigned when the view is built without an AttributeSet; onMeasure checks
    // isInitialized before reading it.
    private lateinit var configuration: Configuration

    private fun setupCustomAttrs(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomizableToolbar, 0, 0)
            // Only the end icon size and end action title size fall back to this dimension. Every
            // other size falls back to 0, which is then skipped.
            val toolbarTextDefaultSize = resources.getDimensionPixelSize(R.dimen.text_size_medium)

            val backgroundColor = typedArray.getColor(R.styleable.CustomizableToolbar_toolbarBackgroundColor, 0);
            val titleTextColor = typedArray.getColor(R.styleable.CustomizableToolbar_toolbarTitleTextColor, 0)
            val titleTextSize = typedArray.getDimensionPixelSize(R.styleable.CustomizableToolbar_toolbarTitleTextSize, 0).toFloat()

            val startIcon = typedArray.getString(R.styleable.CustomizableToolbar_toolbarStartIconText)
            val startIconColor = typedArray.getColor(R.styleable.CustomizableToolbar_toolbarStartIconColor, 0)

            val titleGravity = typedArray.getInt(R.styleable.CustomizableToolbar_toolbarTitleGravity, -1)

            val titleText = typedArray.getString(R.styleable.CustomizableToolbar_toolbarTitleText)
            val titleStyle = typedArray.getInt(R.styleable.CustomizableToolbar_toolbarTitleTextStyle, -1)

            val subtitleText = typedArray.getString(R.styleable.CustomizableToolbar_toolbarSubtitleText)
            val subtitleTextColor = typedArray.getColor(R.styleable.CustomizableToolbar_toolbarSubtitleTextColor, 0)
            val subtitleTextSize = typedArray.getDimensionPixelSize(R.styleable.CustomizableToolbar_toolbarSubtitleTextSize, 0).toFloat()
            val subtitleTextStyle = typedArray.getInt(R.styleable.CustomizableToolbar_toolbarSubtitleTextStyle, -1)

            val endIcon = typedArray.getString(R.styleable.CustomizableToolbar_toolbarEndIconText)
            val endIconColor = typedArray.getColor(R.styleable.CustomizableToolbar_toolbarEndIconColor, 0)
            val endIconTextSize = typedArray.getDimensionPixelSize(R.styleable.CustomizableToolbar_toolbarEndIconTextSize, toolbarTextDefaultSize).toFloat()

            val endActionTitle = typedArray.getString(R.styleable.CustomizableToolbar_toolbarEndActionTitleText)
            val endActionTitleSize = typedArray.getDimensionPixelSize(R.styleable.CustomizableToolbar_toolbarEndActionTitleSize, toolbarTextDefaultSize).toFloat()
            val endActionTextColor = typedArray.getColor(R.styleable.CustomizableToolbar_toolbarEndActionTitleColor, 0)

            // XML default is 0, while the data class default is -1.
            val centerTextOrientation = typedArray.getInteger(R.styleable.CustomizableToolbar_toolbarCenterTextOrientation, 0)

            // Arguments are positional and must follow the declaration order of Configuration.
            // subtitleIcon is not passed, so it stays 0, and backgroundColor is named because it
            // follows subtitleIcon.
            configuration = Configuration(startIcon, startIconColor, endIcon, endIconColor, endIconTextSize, endActionTitle, endActionTitleSize, endActionTextColor, centerTextOrientation, titleGravity, titleText, titleTextColor, titleTextSize, titleStyle, subtitleText, subtitleTextColor, subtitleTextSize, subtitleTextStyle, backgroundColor = backgroundColor)
            setConfiguration(configuration)
            // Recycling after setConfiguration is harmless, because every value was already copied
            // out of the TypedArray.
            typedArray.recycle()
        }
    }

    fun setConfiguration(configuration: Configuration) {
        setupStartIconView(configuration)
        setupEndIconView(configuration)
        setupTitleView(configuration)
        setupSubtitleView(configuration)
        // The background is applied to both this view and the inner container. When it is 0, both
        // keep their current backgrounds.
        if (configuration.backgroundColor != 0) {
            setBackgroundColor(configuration.backgroundColor)
            toolbar_container.setBackgroundColor(configuration.backgroundColor)
        }
        setupCenterTextOrientation(configuration)

    }

    private fun setupTitleView(configuration: Configuration) {
        // Any value other than 0 or 1, such as the XML default of -1, leaves the container's
        // gravity as set in the layout.
        when (configuration.titleGravity) {
            0 -> centerTextContainer.setGravity(Gravity.CENTER)
            1 -> centerTextContainer.setGravity(Gravity.CENTER_VERTICAL)
        }

        // Only null hides the title; an empty string still shows an empty, visible title view.
        if (configuration.titleText == null) {
            titleText.visibility = View.GONE;
        } else {
            setTitleText(configuration.titleText!!)
        }

        if (configuration.titleTextColor != 0) {
            titleText.setTextColor(configuration.titleTextColor)
        }

        if (configuration.titleTextSize != 0f) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, configuration.titleTextSize)
        }

        if (configuration.titleTextStyle != -1) {
            // Style 1 uses the light family with bold, and any value outside 0 to 3 leaves the
            // typeface unchanged.
            when (configuration.titleTextStyle) {
                0 -> titleText.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
                1 -> titleText.typeface = Typeface.create("sans-serif-light", Typeface.BOLD)
                2 -> titleText.typeface = Typeface.create("sans-serif", Typeface.BOLD)
                3 -> titleText.typeface = Typeface.create("sans-serif", Typeface.ITALIC)
            }
        }
    }

    private fun setupSubtitleView(configuration: Configuration) {
        // Unlike the title, a blank subtitle is hidden too.
        if (configuration.subtitleText.isNullOrBlank()) {
            subtitleText.visibility = View.GONE
        } else {
            setSubtitleText(configuration.subtitleText!!)
        }

        if (configuration.subtitleTextColor != 0) {
            subtitleText.setTextColor(configuration.subtitleTextColor)
        }

        if (configuration.subtitleTextSize != 0f) {
            subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, configuration.subtitleTextSize)
        }

        if (configuration.endIconTextSize != 0f) {
            endIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, configuration.endIconTextSize)
        }

        if (configuration.subtitleTextStyle != -1) {
            // The raw attribute value is passed as a Typeface style (0 normal, 1 bold, 2 italic, 3
            // bold italic) and is added to the current typeface.
            subtitleText.setTypeface(subtitleText.typeface, configuration.subtitleTextStyle)
        }
    }

    private fun setupStartIconView(configuration: Configuration) {
        if (configuration.startIcon == null) {
            startIcon.visibility = View.GONE
        } else {
            setStartIcon(configuration.startIcon!!)
        }

        if (configuration.startIconColor != 0) {
            startIcon.setTextColor(configuration.startIconColor)
        }
    }

    private fun setupEndIconView(configuration: Configuration) {
        // An end action title switches the end slot to the button, hiding the plain end icon.
        // Without a title, the button is hidden and the icon shows only if one is given.
        if (configuration.endActionTitle != null) {
            endIcon.visibility = View.GONE
            setEndActionTitle(configuration.endActionTitle!!)
            // Must come after setEndActionTitle, which copies endIcon's current text into the
            // button. This line then replaces it with the configured icon when one exists.
            endActionButton.setIconText(configuration.endIcon ?: endIcon.text);
        } else {
            endActionButton.visibility = View.GONE
            if (configuration.endIcon == null) {
                endIcon.visibility = View.GONE
            } else {
                setEndIcon(configuration.endIcon!!)
            }
        }

        // Color and size are applied to the button's title view and the plain icon whichever of
        // the two is visible.
        if (configuration.endActionTitleColor != 0) {
            endActionButton.findViewById<TextView>(R.id.actionTitleText).setTextColor(configuration.endActionTitleColor)
        }

        if (configuration.endActionTitleSize != 0f) {
            endActionButton.findViewById<TextView>(R.id.actionTitleText).setTextSize(TypedValue.COMPLEX_UNIT_PX, configuration.endActionTitleSize)
        }

        if (configuration.endIconColor != 0) {
            endIcon.setTextColor(configuration.endIconColor)
        }

        if (configuration.endIconTextSize != 0f) {
            endIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, configuration.endIconTextSize)
        }
    }

    private fun setupCenterTextOrientation(configuration: Configuration) {
        setCenterTextOrientation(configuration.centerTextOrientation)
    }

    fun setStartIcon(icon: Icon) {
        setStartIcon(icon.toPlaceholder())
    }

    // Does not clear a background drawable set earlier by the Drawable overload.
    private fun setStartIcon(text: String) {
        startIcon.visibility = View.VISIBLE
        startIcon.text = text
    }

    // Shows the drawable as the view's background and empties the text so no icon glyph is drawn
    // over it.
    fun setStartIcon(drawable: Drawable?) {
        this.startIcon.visibility = VISIBLE
        this.startIcon.text = ""
        this.startIcon.background = drawable
    }

    fun setEndIcon(icon: Icon) {
        setEndIcon(icon.toPlaceholder())
    }

    fun setEndIcon(text: String?) {
        endIcon.visibility = View.VISIBLE
        endIcon.text = text
    }

    fun setEndActionTitle(titleRes: Int) {
        setEndActionTitle(context.getString(titleRes))
    }

    // The button's icon is copied from endIcon's text at this moment, so a later setEndIcon does
    // not change the button.
    fun setEndActionTitle(title: CharSequence?) {
        endActionButton.visibility = VISIBLE
        endActionButton.setTitle(title);
        endActionButton.setIconText(endIcon.text);
    }

    fun setEndActionTitleColor(color: Int) {
        endActionButton.setTextColor(color);
    }

    // Always makes the title visible, even when the resource string is empty.
    fun setTitleText(titleRes: Int) {
        titleText.visibility = View.VISIBLE
        titleText.text = context.getString(titleRes)
    }

    fun setTitleText(title: CharSequence?) {
        titleText.visibility = View.VISIBLE
        titleText.text = title
    }

    // Unlike the CharSequence overload, this always shows the subtitle, even for a blank string.
    fun setSubtitleText(titleRes: Int) {
        subtitleText.visibility = View.VISIBLE
        subtitleText.text = context.getString(titleRes)
    }

    fun setSubtitleText(title: CharSequence?) {
        if (title.isNullOrBlank()) {
            subtitleText.visibility = View.GONE
        } else {
            subtitleText.visibility = View.VISIBLE
            subtitleText.text = title
        }
    }

    // Does nothing unless the feature flag is on. Otherwise it puts the drawable at the left side
    // with its own size, and passing 0 removes the left drawable.
    fun setSubtitleIcon(idSubtitleIcon: Int) {
        if (AppFeatures.key.isEnabled()) {
            subtitleText.setCompoundDrawablesWithIntrinsicBounds(idSubtitleIcon, 0, 0, 0)
        }
    }

    // Takes the LinearLayout orientation values, 0 horizontal or 1 vertical.
    fun setCenterTextOrientation(orientation: Int) {
        centerTextContainer.setOrientation(orientation)
    }

    fun setStartIconViewClickListener(clickListener: View.OnClickListener) {
        startIcon.setOnClickListener(clickListener);
    }

    // This listener goes on the plain end icon only; when the end action button is showing, use
    // setEndActionButtonClickListener.
    fun setEndIconViewClickListener(clickListener: View.OnClickListener) {
        endIcon.setOnClickListener(clickListener);
    }

    fun setEndActionButtonClickListener(clickListener: View.OnClickListener) {
        endActionButton.setOnClickListener(clickListener);
    }

    // Reads `configuration` only once assigned, which only happens in setupCustomAttrs when XML
    // attributes are present; a public setConfiguration call does not update it, so the gravity
    // checked here is the one from XML.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // -1 matches no branch, so a toolbar without XML attributes skips the margin adjustment.
        when (if (::configuration.isInitialized) configuration.titleGravity else -1) {
            0 -> {
                // Balance the center container's margins so the title stays centered between the start and end views
                val toolbarMarginLayoutParams = this.layoutParams as MarginLayoutParams
                val endFrameMarginLayoutParams = endFrame.layoutParams as MarginLayoutParams
                val startIconMarginLayoutParams = startIcon.layoutParams as MarginLayoutParams

                // The measured widths come from the previous pass, since children are measured
                // only in super.onMeasure below, so on the first pass they read 0. Example: start
                // icon 48 plus margins 8 and 8 gives startWidth 64, and endFrame 100 with no
                // margins gives endWidth 100. The container then gets a left margin of 36 and a
                // right margin of 0.
                val startWidth = startIcon.measuredWidth + toolbarMarginLayoutParams.marginStart + startIconMarginLayoutParams.marginStart + startIconMarginLayoutParams.marginEnd
                val endWidth = endFrame.measuredWidth + toolbarMarginLayoutParams.marginEnd + endFrameMarginLayoutParams.marginStart + endFrameMarginLayoutParams.marginEnd
                val centerTextContainerMarginLayoutParams = centerTextContainer.layoutParams as MarginLayoutParams

                if (startWidth > endWidth) {
                    centerTextContainerMarginLayoutParams.setMargins(0, centerTextContainerMarginLayoutParams.topMargin, startWidth - endWidth, centerTextContainerMarginLayoutParams.bottomMargin)
                } else {
                    centerTextContainerMarginLayoutParams.setMargins(endWidth - startWidth, centerTextContainerMarginLayoutParams.topMargin, 0, centerTextContainerMarginLayoutParams.bottomMargin)
                }
            }
        }

        // Runs after the margins are changed, so this same measure pass already uses them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
