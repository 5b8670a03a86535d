/*
 * A FrameLayout that inflates the follow button layout into itself and implements
 * FollowPresenter.FollowView, so a FollowPresenter drives it. It shows the follow state through
 * the label's text, color and activated state, shows errors as a toast, and toggles the label's
 * visibility.
 */
package com.sellevik.android.recipe.search.view_components.follow

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.torvera.view_components.R
import com.jakewharton.rxbinding2.a.a
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.views.toast.Toaster
import io.reactivex.Observable
import kotlinx.android.synthetic.main.button_follow.view.*

class FollowButton : FrameLayout, FollowPresenter.FollowView {

    // Built by lazy on first access, so every reader of this property gets the same Observable
    // instance.
    override val onFollowClickSignals: Observable<Unit> by lazy {
        a.b(this).g { }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    init {
        View.inflate(context, R.layout.button_follow, this)
    }

    override fun setFollowed(followed: Boolean) {
        // Followed gives white text with the "on" string, and unfollowed gives black text with the
        // "off" string; isActivated carries the same flag for state-dependent resources.
        val white = ContextCompat.getColor(context, R.color.white)
        val black = ContextCompat.getColor(context, R.color.v2_black)
        buttonLabelTextView.text = if (followed) {
            context.getString(R.string.follow_button_on)
        } else {
            context.getString(R.string.follow_button_off)
        }
        buttonLabelTextView.setTextColor(if (followed) white else black)
        buttonLabelTextView.isActivated = followed
    }

    override fun showError(response: ApiResponse<*>) {
        // ErrorMessages turns the response into user-facing text, which Toaster then displays.
        Toaster.show(context, ErrorMessages.errorMessage(context, response))
    }

    override fun hideLabel() {
        buttonLabelTextView.visibility = View.GONE
    }

    override fun showLabel() {
        buttonLabelTextView.visibility = View.VISIBLE
    }
}
