/*
 * Profile header view that inflates its layout and wires the settings and stats buttons at
 * construction, then is filled by setUser. setUser makes both the profile image and the name open
 * the user's album, loads the user's image through a custom transformation into the background
 * image, and sets the name text. show and hide collapse or expand the view's height over 200 ms. A
 * visible flag makes repeated calls with the same target do nothing. The first non-zero measured
 * height is cached so that expanding can return to it.
 */
package com.sellevik.android.recipe.search.views.components

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.github.hotchpotch.iconicfontengine.widget.IconicFontTextView
import com.torvera.home.R
import com.sellevik.android.recipe.search.Navigator
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.images.ImageLoader
import com.sellevik.android.recipe.search.images.transformations.ImageTransformation
import com.sellevik.android.recipe.search.system.intents.ScreenCallbacks
import com.sellevik.android.recipe.search.utils.extensions.alpha
import com.sellevik.android.recipe.search.utils.extensions.scaleHeight
import com.sellevik.android.recipe.search.view_components.image.Transition
import com.sellevik.android.recipe.search.view_components.my_profile.MyProfileImageView

class MyProfileView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Height remembered before collapsing, so the view can be expanded back to it
    private var cachedHeight = 0
    /**
     * This is the state requested by show and hide, set before the animation starts. It starts
     * true, so calling show before any hide does nothing.
     */
    private var visible = true

    init {
        initView()
    }

    fun setUser(user: User) {
        findViewById<MyProfileImageView>(R.id.myProfileImageView).setOnClickListener(ImageClickListener(user))
        findViewById<TextView>(R.id.userNameTextView).setOnClickListener(NameClickListener(user))
        ImageLoader.with(context)
                .load(user.image)
                .transform(ImageTransformation())
                .into(findViewById<ImageView>(R.id.profileBackgroundImageView))
        findViewById<TextView>(R.id.userNameTextView).text = user.name
    }

    fun show() {
        if (!visible) {
            visible = true
            animateVisibility(true)
        }
    }

    fun hide() {
        if (visible) {
            visible = false
            animateVisibility(false)
        }
    }

    private fun animateVisibility(visible: Boolean) {
        // Height is captured only once, the first time it is non-zero. Before layout both values
        // are 0, so nothing is cached.
        if (cachedHeight == 0 && height != 0) {
            cachedHeight = height
        }
        if (visible) {
            // Expanding and collapsing both use 200 ms for the height change and 200 ms for the
            // alpha fade.
            scaleHeight(cachedHeight, 200L, { alpha(true, 200L) }, { visibility = View.VISIBLE })
        } else {
            scaleHeight(0, 200L, { alpha(false, 200L) }, { visibility = View.GONE })
        }
    }

    private fun initView() {
        inflate(context, R.layout.view_my_profile, this)
        initSettingsButton()
        initStatsButton()
    }

    private fun initSettingsButton() {
        findViewById<IconicFontTextView>(R.id.settingsButton).setOnClickListener {
            // Clicks do nothing unless the view's context is an Activity. Feedback parameters are
            // passed only when that context also implements ScreenCallbacks, and null is passed
            // otherwise.
            if (context is Activity) {
                Navigator.openSettingsForResult(
                        context,
                        (context as? ScreenCallbacks)?.getFeedbackParams(),
                        Transition.FADE_IN
                )
            }
        }
    }

    private fun initStatsButton() {
        findViewById<IconicFontTextView>(R.id.statsButton).setOnClickListener {
            Navigator.openMyStatsForResult(context, Transition.FADE_IN)
        }
    }
}
