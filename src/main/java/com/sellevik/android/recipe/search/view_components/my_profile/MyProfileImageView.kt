/*
 * Shows the signed-in user's profile picture. On construction it inflates its layout and
 * subscribes to the user stream until the view detaches, loading the user's image or a placeholder
 * for each emission.
 */
package com.sellevik.android.recipe.search.view_components.my_profile

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.torvera.view_components.R
import com.jakewharton.rxbinding2.view.RxView
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.data.services.UserService
import com.sellevik.android.recipe.search.images.ImageLoader
import kotlinx.android.synthetic.main.view_my_profile_image.view.*

class MyProfileImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        observeMyself()
    }

    private fun observeMyself() {
        inflate(context, R.layout.view_my_profile_image, this)

        // The layout preview gets only the inflated layout, with no service call. The subscription
        // starts once in init, so it does not restart if the view is attached again.
        if (isInEditMode.not()) {
            UserService.myself()
                .takeUntil(RxView.detaches(this))
                .subscribe { setUser(it) }
        }
    }

    private fun setUser(user: User?) {
        // A null user or a user with no image gets the placeholder.
        if (user != null && user.hasImage()) {
            ImageLoader
                .with(context)
                .load(user.imageUrl)
                .into(profileImageView)
        } else {
            profileImageView.setImageResource(R.drawable.placeholder_avatar)
        }
    }
}
