package com.sellevik.android.recipe.search.achievement_history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.torvera.inbox.R
import com.sellevik.android.recipe.search.data.models.Achievement
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper.ContextWrapperHelper
import com.sellevik.android.recipe.search.views.components.CustomizableToolbar
import com.sellevik.android.recipe.search.views.decorations.ItemDividerDecoration
import com.sellevik.android.recipe.search.views.listeners.EndlessScrollListener
import com.sellevik.android.recipe.search.views.toasts.Toaster
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Activity to show achievement history.
 */
class AchievementHistoryActivity : AppCompatActivity(), AchievementHistoryPresenter.View2 {

    private val adapter = AchievementAdapter()
    /**
     * Fed by the scroll listener. The presenter decides whether a signal actually loads a page.
     */
    val loadMoreSubject = PublishSubject.create<Unit>()

    override val onLoadMoreSignals: Observable<Unit> = loadMoreSubject.j()

    /**
     * The list and adapter are set up before the presenter is created, because the presenter reads
     * itemCount and notifies the adapter when pages arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_achievement)
        setupToolbar()
        setupList()
        lifecycle.a(AchievementHistoryPresenter(this))
    }

    private fun setupToolbar() {
        findViewById<CustomizableToolbar>(R.id.toolbar)
                .setStartIconViewClickListener(View.OnClickListener { onBackPressed() })
    }

    private fun setupList() {
        val list = findViewById<RecyclerView>(R.id.achievementList)
        list.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(list.context)
        list.layoutManager = linearLayoutManager
        list.addItemDecoration(ItemDividerDecoration(list.context))
        // This may fire more than once near the end of the list. The presenter ignores signals
        // while the list is empty or after paging has ended.
        list.addOnScrollListener(object : EndlessScrollListener(linearLayoutManager) {
            override fun onLoadMore() {
                loadMoreSubject.onNext(Unit)
            }
        })
    }

    /**
     * Only hands over the data. The presenter follows with notifyDataChanged or
     * notifyItemsInserted.
     */
    override fun showAchievements(achievements: List<Achievement>) {
        adapter.setItems(achievements)
    }

    /**
     * Read by the presenter before showAchievements to find where a new page starts.
     */
    override val itemCount: Int
        get() = adapter.itemCount

    override fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun notifyItemsInserted(positionStart: Int, itemCount: Int) {
        adapter.notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun showError() {
        Toaster.show(this, ErrorMessages.getMessage(this))
    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ContextWrapperHelper.wrap(base))
    }

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, AchievementHistoryActivity::class.java))
        }
    }
}
