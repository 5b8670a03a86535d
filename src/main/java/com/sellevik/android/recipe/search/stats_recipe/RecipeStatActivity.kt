/*
 * Shows statistics for one recipe that arrives as JSON inside the launch intent, and attaches a
 * RecipeStatPresenter as a lifecycle observer. start serializes the recipe into the extras under
 * extraKey, and the lazy recipe property deserializes it with the same type token, so both sides
 * must use the same key. The RecipeStatView methods here fill the toolbar, thumbnail, title, date,
 * stats and loading spinner, and pull-to-refresh gestures are exposed as onRefresh.
 */
package com.sellevik.android.recipe.search.stats_recipe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import com.torvera.recipe.R
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.data.models.Image
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.data.models.RecipeStats
import com.sellevik.android.recipe.search.images.ImageLoader
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.views.font.FontIcons
import com.sellevik.android.recipe.search.views.messages.Toaster
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_recipe_stats.*
import org.joda.time.DateTime

class RecipeStatActivity : AppCompatActivity(), RecipeStatPresenter.RecipeStatView {

    val recipe: Recipe by lazy {
        val key = extraKey
        // Throws a NullPointerException at the !! below if the intent carries no extras bundle.
        val recipe = intent.extras?.let {
            val type = object : TypeToken<Recipe>() {}.type
            val json = it.getString(key)
            JsonConverter.fromJson<Recipe>(json, type)
        }
        recipe!!
    }

    override val onRefresh: Observable<Unit> by lazy {
        // Lazy, so the swipe layout is only looked up on first use, after setContentView has
        // inflated it; each refresh gesture is mapped to Unit.
        RxSwipeRefreshLayout.refreshes(swipeRefreshContainer).map { Unit }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recipe_stats)

        // Passing recipe here forces its parse, so a missing extras bundle fails during onCreate.
        lifecycle.addObserver(RecipeStatPresenter(recipe, this))
    }

    override fun resetView() {
        setupToolbar()
        setupCloseListener()
    }

    fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            a(FontIcons.IconFactory.homeIcon(this@RecipeStatActivity))
            b(true)
            a(true)
            a(getString(R.string.recipe_stats))
        }
    }

    private fun setupCloseListener() {
        // Tapping anywhere on the container closes the screen.
        recipeStatsContainer.setOnClickListener { finish() }
    }

    override fun showRecipe(image: Image) {
        ImageLoader.with(this).load(image).into(recipeThumbnailImage)
    }

    override fun showTitle(text: CharSequence) {
        recipeTitleText.text = text
    }

    override fun showDate(date: DateTime) {
        recipePostedOnText.text = format(this, date)
    }

    override fun showLoading() {
        swipeRefreshContainer.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefreshContainer.isRefreshing = false
    }

    override fun showStats(stats: RecipeStats) {
        statsView.setStats(stats)
    }

    override fun showError() {
        val errorMessage = ErrorMessages.messageFor(this)
        Toaster.show(this, errorMessage)
    }

    override fun attachBaseContext(base: Context) {
        // The wrapped context becomes the base for every resource and string lookup this activity
        // makes.
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up button acts like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * A var, so it must keep the same value between start and the first read of recipe, or the
         * lookup misses.
         */
        var extraKey: String = "recipeKey"

        fun start(context: Context, recipe: Recipe) {
            val intent = Intent(context, RecipeStatActivity::class.java).apply {
                val type = object : TypeToken<Recipe>() {}.type
                val json = JsonConverter.toJson(recipe, type)
                putExtras(Bundle().apply{ putString(extraKey, json); })
            }
            context.startActivity(intent)
        }
    }
}
