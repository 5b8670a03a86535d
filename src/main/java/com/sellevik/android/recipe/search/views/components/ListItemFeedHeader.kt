package com.sellevik.android.recipe.search.views.components

import android.arch.lifecycle.Lifecycle
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.torvera.home.R
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.puree.logs.UserFollowLog
import com.sellevik.android.recipe.search.view_components.follow.FollowButton
import com.sellevik.android.recipe.search.view_components.follow.FollowPresenter

class ListItemFeedHeader @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        FrameLayout.inflate(context, R.layout.list_item_feed_header, this)
    }

    /**
     * The presenter is referenced only by the lifecycle's observer list, not by this view. Each
     * call adds another observer.
     */
    fun bind(user: User, lifecycle: Lifecycle) {
        lifecycle.addObserver(FollowPresenter(
                findViewById<FollowButton>(R.id.buttonFollow),
                user,
                false,
                eventRef = UserFollowLog.EventRef.FEED
        ))
    }
}
