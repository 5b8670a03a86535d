/*
 * Shows the inbox list and acts as the passive view for InboxPresenter. User input leaves as three
 * hidden PublishSubject streams: adapter callbacks feed item and sender clicks, and the scroll
 * listener feeds load-more requests. The presenter is registered as a lifecycle observer in
 * onCreate. It subscribes to those streams and calls back into the View2 methods here. Those
 * methods either update the adapter and the loading view, or hand navigation to PushMessageRouter
 * and AchievementHistoryActivity. The activity keeps no inbox data of its own, and list contents
 * arrive only through showItems.
 */
package com.sellevik.android.recipe.search.inbox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import com.torvera.inbox.R
import com.sellevik.android.recipe.search.FindMethod
import com.sellevik.android.recipe.search.achievement_history.AchievementHistoryActivity
import com.sellevik.android.recipe.search.data.models.Comment
import com.sellevik.android.recipe.search.data.models.InboxItem
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.inbox.adapter.InboxAdapter
import com.sellevik.android.recipe.search.inbox.adapter.InboxAdapterItem
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.PushMessageRouter
import com.sellevik.android.recipe.search.view_components.image.Transition
import com.sellevik.android.recipe.search.views.dialogs.Toaster
import com.sellevik.android.recipe.search.views.listeners.EndlessScrollListener
import com.sellevik.android.recipe.search.views.components.CustomizableToolbar
import com.sellevik.android.recipe.search.views.decorations.ItemDividerDecoration
import io.reactivex.subjects.PublishSubject

class InboxActivity : AppCompatActivity(), InboxPresenter.View2 {

    /**
     * Emits Unit each time the scroll listener asks for more. hide() exposes it as a plain
     * Observable, so the presenter can read events but not push them. A PublishSubject keeps
     * nothing, so anything emitted before the presenter subscribes is lost.
     */
    private val loadMoreSubject = PublishSubject.create<Unit>()
    override val loadMoreEvents = loadMoreSubject.hide()

    private val itemClickSubject = PublishSubject.create<Pair<InboxItem, Int>>()
    override val itemClicks = itemClickSubject.hide()

    private val senderClickSubject = PublishSubject.create<Triple<InboxItem, Int, User>>()
    override val senderClicks = senderClickSubject.hide()

    /**
     * The adapter passes (position, item) but the streams carry the item first, so the lambdas
     * swap the order. For a sender click, the sender is added as the third element.
     */
    private val adapter = InboxAdapter(
            { position, inboxItem -> itemClickSubject.onNext(Pair(inboxItem, position))
            },
            {position, inboxItem, sender  -> senderClickSubject.onNext(Triple(inboxItem, position, sender))}
            )

    companion object {
        // Starts the inbox for a result with request code 23, so the calling activity gets it back
        // in its onActivityResult.
        fun start(activity: Activity) {
            val intent = Intent(activity, InboxActivity::class.java)
            activity.startActivityForResult(intent, 23)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inbox)

        // The toolbar's start icon acts like the system back button.
        findViewById<CustomizableToolbar>(R.id.toolbar).setStartIconViewClickListener(View.OnClickListener {
            onBackPressed()
        })

        setUpRecyclerView()

        // The presenter is created here and kept alive only by the lifecycle registry. It receives
        // ON_CREATE after registration and subscribes to this activity's streams at that point.
        lifecycle.addObserver(InboxPresenter(this, InboxRepository()))
    }

    private fun setUpRecyclerView() {

        val recyclerView = findViewById<RecyclerView>(R.id.inboxItemList)
        recyclerView.adapter = adapter

        val layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(ItemDividerDecoration(recyclerView.context))
        // Scrolling drives paging: the listener's onLoadMore fires loadMoreSubject, which the
        // presenter turns into loadNextPage unless endReached is set.
        recyclerView.addOnScrollListener(LoadMoreListener(layoutManager, layoutManager, this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Replaces the adapter contents with the list the presenter built, including any trailing
     * progress row.
     */
    override fun showItems(adapterList: List<InboxAdapterItem>) {
        adapter.setItems(adapterList)
    }

    /**
     * Looks up the loading view on every call. GONE rather than INVISIBLE means it takes no layout
     * space while hidden.
     */
    override fun setLoading(isLoading: Boolean) {
        val loadingViewByState = findViewById<LinearLayout>(R.id.loadingState)
        loadingViewByState.visibility = if(isLoading) View.VISIBLE else View.GONE
    }

    override fun showError(response: ApiResponse<*>) {
        Toaster.show(this, ErrorMessages.create(this, response))
    }

    /**
     * Called after a click handler sets checkedAt on the item at this position, so the row redraws
     * in its new state.
     */
    override fun notifyItemChanged(position: Int) {
        adapter.updateItem(position)
    }

    override fun openProfile(meId: String) {
        PushMessageRouter.openProfile(this, meId)
    }

    override fun openUserProfile(user: User) {
        PushMessageRouter.openUserProfile(this, user, Transition.FADE_IN)
    }

    override fun openComment(comment: Comment) {
        PushMessageRouter.openComment(this, comment)
    }

    override fun openSenderRecipe(recipeId: String, senderId: String, transition: Transition, findMethod: FindMethod) {
        PushMessageRouter.openSenderRecipe(this, recipeId, senderId, transition, findMethod)
    }

    override fun openRecipe(recipeId: String, transition: Transition, findMethod: FindMethod) {
        PushMessageRouter.openRecipe(this, recipeId, transition, findMethod)
    }

    override fun openRecipeFromSender(recipeId: String, senderId: String, transition: Transition, findMethod: FindMethod) {
        PushMessageRouter.openRecipeFromSender(this, recipeId, senderId, transition, findMethod = findMethod)
    }

    override fun openAchievementHistory() {
        AchievementHistoryActivity.start(this)
    }

    /**
     * Bridges EndlessScrollListener to the activity's private load-more subject. As a nested
     * class, it can reach loadMoreSubject through the activity reference it holds.
     */
    private class LoadMoreListener(
            layoutManager: LinearLayoutManager,
            layoutManager1: LinearLayoutManager,
            private val activity: InboxActivity
    ) : EndlessScrollListener(layoutManager1) {
        override fun onLoadMore() {
            activity.loadMoreSubject.onNext(Unit)
        }
    }

    /**
     * The wrapped context replaces newBase before the activity uses it, so resource and string
     * lookups go through LocaleContextWrapper.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

}
