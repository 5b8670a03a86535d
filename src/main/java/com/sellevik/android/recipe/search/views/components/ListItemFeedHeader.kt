/*
 * Inflates the feed header layout and connects its follow button to a FollowPresenter for one
 * user, registered as an observer of the given lifecycle.
 */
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

    private var followPresenter: FollowPresenter? = null
    /**
     * Records the lifecycle the presenter was added to. The next bind then removes the presenter
     * from that lifecycle, even if a different lifecycle is passed.
     */
    private var boundLifecycle: Lifecycle? = null

    /**
     * The presenter is referenced by this view and by the lifecycle's observer list. Each
     * call replaces and releases the presenter added by the previous call.
     */
    fun bind(user: User, lifecycle: Lifecycle) {
        // On the first call both fields are null, so nothing is released.
        followPresenter?.let { boundLifecycle?.removeObserver(it); it.onDestroy() }
        val presenter = FollowPresenter(
                findViewById<FollowButton>(R.id.buttonFollow),
                user,
                false,
                eventRef = UserFollowLog.EventRef.FEED
        )
        // The fields are updated only after the observer is added, so they always describe a
        // presenter that is registered.
        lifecycle.addObserver(presenter)
        followPresenter = presenter
        boundLifecycle = lifecycle
    }
}
