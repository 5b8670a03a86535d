/*
 * Hosts the recipe chooser screen: it applies the push transition and layout, then creates a
 * RecipeChooserPresenter with itself as the view and starts it. As that view, it builds two tabs,
 * recently viewed and bookmarks, on a view pager. It also exposes clicks on the toolbar's start
 * icon as a back stream and handles back navigation through onBackPressed.
 */
package com.sellevik.android.recipe.search.recipechooser

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.torvera.lorvibex.R
import com.github.hotchpotch.iconicfontengine.widget.IconicFontTextView
import com.jakewharton.rxbinding2.view.RxView
import com.sellevik.android.recipe.search.BookmarksTabFactory
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.view_components.image.Transition
import com.sellevik.android.recipe.search.views.components.IntroPagerAdapter
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_recipe_chooser.*
import kotlinx.android.synthetic.main.activity_recipe_chooser.view.*

class RecipeChooserActivity : AppCompatActivity(), RecipeChooserPresenter.View {

    companion object

    private lateinit var presenter: RecipeChooserPresenter

    // Lazy, so the icon lookup and click binding wait until first read, which has to come after
    // setContentView.
    override val onBackClick: Observable<Any> by lazy {
        RxView.clicks(startIcon)
    }

    val startIcon: IconicFontTextView by lazy {
        toolbar.rootView.startIcon
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Transition.PUSH_RIGHT_TO_LEFT.applyTo(this)
        setContentView(R.layout.activity_recipe_chooser)
        // Created after setContentView so the views reached through this View interface already
        // exist.
        presenter = RecipeChooserPresenter(this)
        presenter.onCreate()
    }

    override fun showTabs() {
        val pagerAdapter = IntroPagerAdapter(supportFragmentManager).apply {
            addFragment(RecentlyViewedRecipeHolder(), getString(R.string.recently_viewed))
            addFragment(BookmarksTabFactory.create(), getString(R.string.bookmarks))
        }
        viewPagerRecipeChooser.adapter = pagerAdapter
        // Links the tab strip to the pager, so the tab titles come from the adapter in the order
        // they were added.
        pagerTabsRecipeChooser.setupWithViewPager(viewPagerRecipeChooser)
    }

    override fun navigateBack() {
        onBackPressed()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }
}
