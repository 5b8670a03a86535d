/*
 * A ConstraintLayout that bundles a header, a RecyclerView list with loading and empty states, an
 * action button and an underlined intro link, and configures them from XML styleable attributes
 * when it is built. The init block reads the TypedArray once, passes it to each setup helper and
 * then recycles it, so the helpers must not keep it. Callers switch the body between three states
 * with showLoading, showItemsList and showEmptyItems. Each of these hides the other two views.
 * Header clicks are attached to the whole section and are removed again by resetHeader.
 */
package com.torvera.android.ui.views.recipehubsection

import android.content.Context
import android.content.res.TypedArray
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import databinding.RecipeHubSectionBinding
import decorations.SpacingItemDecoration
import drawables.ClickableBackground
import extensions.getDrawableWithContextTint
import ui.R

class RecipeHubSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Property initializers and init blocks run in declaration order, so binding is ready before
     * the setup helpers in init use it. inflate attaches the layout to this view as its root.
     */
    private val binding = RecipeHubSectionBinding.bind(inflate(context, R.layout.recipe_hub_section, this))

    var itemsListAdapter: RecyclerView.Adapter<*>?
        get() = binding.itemsListRecyclerView.adapter
        set(value) {
            binding.itemsListRecyclerView.adapter = value
        }

    var headerTitleText: CharSequence
        get() = binding.headerView.headerTitle.text
        set(value) {
            binding.headerView.headerTitle.text = value
        }

    var headerTitleCounterText: CharSequence
        get() = binding.headerView.headerTitleCounter.text
        set(value) {
            binding.headerView.headerTitleCounter.text = value
        }

    /**
     * Private, and set only from the emptyViewText attribute during init.
     */
    private var emptyViewText: CharSequence
        get() = binding.emptyItemsView.emptyText.text
        set(value) {
            binding.emptyItemsView.emptyText.text = value
        }

    private var actionButtonText: CharSequence
        get() = binding.actionButton.text
        set(value) {
            binding.actionButton.text = value
        }

    init {
        // Both default-style arguments are 0 here, so the constructor's defStyleAttr plays no part
        // in looking up these attributes.
        context.obtainStyledAttributes(attrs, R.styleable.RecipeHubSection, 0, 0).apply {
            setupHeaderText(this)
            setupHeaderDrawableStart(this)
            setupEmptyViewText(this)
            setupActionButton(this)
            setUpLorvibexIntroLink(this)
            // Recycling invalidates the TypedArray, so any new attribute reader must be called
            // above this line.
            recycle()
        }
        // This runs once per instance. Adding the decoration again would stack the spacing around
        // every item.
        setupItemsListDecoration()
    }

    private fun setupItemsListDecoration() {
        binding.itemsListRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                top = resources.getDimensionPixelOffset(R.dimen.margin_small),
                bottom = resources.getDimensionPixelOffset(R.dimen.border_width),
                startEnd = resources.getDimensionPixelOffset(R.dimen.margin_medium)
            )
        )
    }

    /**
     * The link text is always set, even when the link is hidden, so only its visibility depends on
     * the attribute.
     */
    private fun setUpLorvibexIntroLink(typedArray: TypedArray) {
        val lorvibexIntroLink = binding.lorvibexIntroLink
        val linkText = buildSpannedString {
            inSpans(
                UnderlineSpan()
            ) {
                append(lorvibexIntroLink.context.getString(R.string.got_questions_about_valrilia))
            }
        }
        lorvibexIntroLink.text = linkText
        // Hidden unless the layout sets the attribute to true.
        lorvibexIntroLink.isVisible = typedArray.getBoolean(R.styleable.RecipeHubSection_lorvibexIntroLinkIsVisible, false)
    }

    private fun setupActionButton(typedArray: TypedArray) {
        // A missing attribute gives an empty label rather than null.
        actionButtonText = typedArray.getString(R.styleable.RecipeHubSection_actionButtonText) ?: ""
        // -1 marks a missing attribute. In that case the button keeps the background tint and
        // stroke width from its layout.
        val backgroundTintListRes = typedArray.getResourceId(R.styleable.RecipeHubSection_actionButtonBackgroundTint, -1)

        if (backgroundTintListRes != -1) {
            binding.actionButton.backgroundTintList = ContextCompat.getColorStateList(context, backgroundTintListRes)
            // The stroke width is changed only when a tint is given, so both come from the
            // attributes together.
            binding.actionButton.strokeWidth = typedArray.resources.getDimensionPixelSize(R.dimen.border_width)
        }

        // Falls back to R.color.neutral when the layout gives no text color.
        binding.actionButton.setTextColor(
            typedArray.getColor(
                R.styleable.RecipeHubSection_actionButtonTextColor,
                ContextCompat.getColor(context, R.color.neutral)
            )
        )
    }

    private fun setupHeaderDrawableStart(typedArray: TypedArray) {
        val headerTitleStartDrawableRes = typedArray.getResourceId(R.styleable.RecipeHubSection_headerTitleStartDrawable, -1)
        if (headerTitleStartDrawableRes != -1) {
            // If the helper returns null, no start drawable is set and the title stays plain.
            getContext().getDrawableWithContextTint(headerTitleStartDrawableRes, R.color.textColorPrimary)?.apply {
                // setCompoundDrawablesRelative uses the drawable's current bounds, so they must be
                // set first. Here they use its minimum size.
                setBounds(0, 0, minimumWidth, minimumHeight)
                binding.headerView.headerTitle.setCompoundDrawablesRelative(this, null, null, null)
            }
        }
    }

    private fun setupEmptyViewText(typedArray: TypedArray) {
        emptyViewText = typedArray.getString(R.styleable.RecipeHubSection_emptyViewText) ?: ""
    }

    private fun setupHeaderText(typedArray: TypedArray) {
        headerTitleText = typedArray.getString(R.styleable.RecipeHubSection_headerTitleText) ?: ""
    }

    fun showLoading() {
        binding.itemsListRecyclerView.isGone = true
        binding.loadingProgressBar.isVisible = true
        binding.emptyItemsView.root.isGone = true
    }

    fun showItemsList(scrollToTop: Boolean) {
        binding.itemsListRecyclerView.apply {
            if (scrollToTop) {
                // Scrolling happens before the list is shown, so the old position never appears
                // first.
                scrollToPosition(0)
            }
            isVisible = true
        }
        binding.loadingProgressBar.isGone = true
        binding.emptyItemsView.root.isGone = true
    }

    fun showEmptyItems() {
        binding.itemsListRecyclerView.isGone = true
        binding.loadingProgressBar.isGone = true
        binding.emptyItemsView.root.isVisible = true
        // The counter is cleared here, and showItemsList does not restore it. Callers must set
        // headerTitleCounterText again after leaving the empty state.
        headerTitleCounterText = ""
    }

    fun setHeaderArrowVisible(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the arrow's space, so the header layout does not shift
        // when it toggles.
        binding.headerView.arrowImageView.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun setActionButtonVisible(isVisible: Boolean) {
        binding.actionButton.isVisible = isVisible
    }

    fun setActionButtonOnClickListener(onClickCallback: () -> Unit) {
        // Each call replaces the previous listener on the button.
        binding.actionButton.setOnClickListener { onClickCallback() }
    }

    fun setHeaderOnClickListener(onClickCallback: () -> Unit) {
        binding.headerView.apply {
            // The whole section acts as the header's click target
            this@RecipeHubSection.background = ClickableBackground.get(context)
            this@RecipeHubSection.setOnClickListener { onClickCallback() }
        }
    }

    fun setLorvibexEmptyImageVisible(isVisible: Boolean) {
        binding.emptyItemsView.lorvibexEmptyViewImageView.isVisible = isVisible
    }

    fun disableActionButton() {
        binding.actionButton.isEnabled = false
    }

    fun enableActionButton() {
        binding.actionButton.isEnabled = true
    }

    fun setLorvibexIntroPageLinkClickListener(clickListener: () -> Unit) {
        binding.lorvibexIntroLink.setOnClickListener { clickListener() }
    }

    /**
     * This undoes setHeaderOnClickListener. The section background becomes null rather than going
     * back to any earlier background.
     */
    fun resetHeader() {
        binding.headerView.apply {
            this@RecipeHubSection.background = null
            this@RecipeHubSection.setOnClickListener(null)
        }
    }
}
