/*
 * Heart icon that shows a liked or unliked state, with an optional like count next to it. Clicks
 * are exposed as a Unit stream through onLikeClickSignals. State comes in through updateLike,
 * which stores liked, updates the count text and calls refresh to pick the glyph and colour. Size,
 * colours and count visibility are read once from XML attributes in setup, and setColors can
 * change the colours later.
 */
package com.sellevik.android.recipe.search.view_components.like

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

import com.torvera.view_components.R
import com.jakewharton.rxbinding2.view.RxView
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.views.dialogs.Toaster
import com.sellevik.android.recipe.search.views.font.Icon

import kotlinx.android.synthetic.main.view_like_icon.view.*

class LikeIconView : FrameLayout, LikeView {

    // Lazy so that the click stream is created once, on first access, and every caller gets the
    // same instance; each click is mapped to Unit.
    private val onLikeClickSignalsLazy = lazy {
        RxView.clicks(this).map { Unit }
    }

    override val onLikeClickSignals get() = onLikeClickSignalsLazy.value

    // Read by refresh to choose between the filled and blank heart.
    private var liked: Boolean = false
    // Defaults are pink and gray; they are replaced by XML attributes in setup or by setColors.
    private var activeColor = ContextCompat.getColor(context, R.color.pink)
    private var inactiveColor = ContextCompat.getColor(context, R.color.gray)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Styling happens only when attrs are given; the layout is always inflated.
        if (attrs != null) setup(attrs) else View.inflate(context, R.layout.view_like_icon, this)
    }

    private fun setup(attrs: AttributeSet) {
        View.inflate(context, R.layout.view_like_icon, this)
        val a = context.obtainStyledAttributes(attrs, R.styleable.LikeIconView, 0, 0)
        // The count is hidden unless the attribute is set to true.
        val displayLikeCountText = a.getBoolean(R.styleable.LikeIconView_displayLikeCountText, false)
        likeCountTextView.visibility = if (displayLikeCountText) View.VISIBLE else View.GONE

        // iconSize is read in pixels; without it, the icon_size_default dimension is used,
        // truncated to an Int.
        val defaultLikeIconSize = a.getDimensionPixelSize(
                R.styleable.LikeIconView_iconSize,
                a.resources.getDimension(R.dimen.icon_size_default).toInt()
        )

        likeIconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultLikeIconSize.toFloat())
        // The count text is drawn slightly smaller than the icon
        likeCountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (defaultLikeIconSize * 0.8).toInt().toFloat())

        // The colour is replaced only when the attribute is present, so the 0 fallback in
        // getResourceId is never used here.
        if (a.hasValue(R.styleable.LikeIconView_likeIconColourOff)) {
            inactiveColor = ContextCompat.getColor(context, a.getResourceId(R.styleable.LikeIconView_likeIconColourOff, 0))
        }
        if (a.hasValue(R.styleable.LikeIconView_likeIconColourOn)) {
            activeColor = ContextCompat.getColor(context, a.getResourceId(R.styleable.LikeIconView_likeIconColourOn, 0))
        }

        // Both parts start in the inactive colour until the first updateLike.
        likeCountTextView.setTextColor(inactiveColor)
        likeIconView.setTextColor(inactiveColor)

        // The TypedArray is recycled only after the last attribute has been read.
        a.recycle()
    }

    override fun showError(response: ApiResponse<*>) {
        Toaster.show(context, ErrorMessages[context, response])
    }

    override fun updateLike(liked: Boolean, likeCount: Int) {
        setLiked(liked)
        setLikeCount(likeCount)
    }

    private fun setLiked(liked: Boolean) {
        this.liked = liked
        refresh()
    }

    private fun setLikeCount(likeCount: Int) {
        // A count of zero or below hides the text even when displayLikeCountText is true; for
        // example, 0 hides it and 3 shows "3".
        if (likeCount > 0) {
            likeCountTextView.text = likeCount.toString()
            likeCountTextView.visibility = View.VISIBLE
        } else {
            likeCountTextView.text = ""
            likeCountTextView.visibility = View.GONE
        }
    }

    // Takes colour resource ids, not colour values, and calls refresh so the current state is
    // redrawn at once.
    fun setColors(activeColorId: Int, inactiveColorId: Int) {
        this.activeColor = ContextCompat.getColor(context, activeColorId)
        this.inactiveColor = ContextCompat.getColor(context, inactiveColorId)
        this.refresh()
    }

    private fun refresh() {
        if (liked) {
            likeIconView.setTextColor(activeColor)
            likeIconView.text = Icon.HEART.toPlaceholder()
        } else {
            likeIconView.setTextColor(inactiveColor)
            likeIconView.text = Icon.HEART_BLANK.toPlaceholder()
        }
        // The count text always uses the inactive colour, whether or not the item is liked.
        likeCountTextView.setTextColor(inactiveColor)
    }
}
