/*
 * Shows achievement history as an endless RecyclerView list of InboxItem entries. Scrolling fires
 * onLoadMore on the list's scroll listener, which pushes Unit into loadMoreSubject. The presenter
 * consumes that through onLoadMoreSignals and decides whether to fetch another page. Results come
 * back through showAchievements together with itemCount and the notify calls, so the presenter can
 * choose between a full refresh and a range insert. Failures appear as a toast with the default
 * HTTP error message.
 */
package com.sellevik.android.recipe.search.achievement_history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.torvera.inbox.R
import com.torvera.android.entity.inbox.InboxItem
import com.torvera.android.network.http.HttpErrorMessages
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper
import androidx.appcompat.widget.Toolbar
import com.torvera.android.ui.widget.recycler.decoration.ListDividerDecoration
import com.sellevik.android.recipe.search.views.listeners.EndlessScrollListener
import com.torvera.android.ui.commons.views.helpers.ToastHelper
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Activity to show achievement history.
 */
class AchievementHistoryActivity : AppCompatActivity(), AchievementHistoryPresenter.View2 {

    private val adapter = AchievementAdapter()
    /**
     * A PublishSubject does not replay, so any load-more emitted before the presenter subscribes
     * in ON_CREATE is lost.
     */
    val loadMoreSubject = PublishSubject.create<Unit>()

    /**
     * hide() exposes the stream without letting subscribers cast it back and push values into the
     * subject.
     */
    override val onLoadMoreSignals: Observable<Unit> = loadMoreSubject.hide()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_achievement)
        setupToolbar()
        // The list and adapter are set up before the presenter is registered, so they exist when
        // its first page arrives.
        setupList()
        // The presenter is built with this activity as its view and reacts to ON_CREATE, ON_START
        // and ON_DESTROY.
        lifecycle.addObserver(AchievementHistoryPresenter(this))
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar)
                .setNavigationOnClickListener { onBackPressed() }
    }

    private fun setupList() {
        val list = findViewById<RecyclerView>(R.id.achievementList)
        list.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(list.context)
        list.layoutManager = linearLayoutManager
        list.addItemDecoration(ListDividerDecoration(list.context))
        list.addOnScrollListener(object : EndlessScrollListener(linearLayoutManager) {
            override fun onLoadMore() {
                loadMoreSubject.onNext(Unit)
            }
        })
    }

    override fun showAchievements(achievements: List<InboxItem>) {
        // This does not notify the adapter itself; the presenter follows it with notifyDataChanged
        // or notifyItemsInserted.
        adapter.setItems(achievements)
    }

    override val itemCount: Int
        get() = adapter.itemCount

    override fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun notifyItemsInserted(positionStart: Int, itemCount: Int) {
        // For example, when 20 items are already shown and a page of 10 arrives, the presenter
        // calls this with (20, 10).
        adapter.notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun showError() {
        ToastHelper.show(this, HttpErrorMessages.defaultMessage(resources))
    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ContextLocaleWrapper.wrap(base))
    }

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, AchievementHistoryActivity::class.java))
        }
    }
}
