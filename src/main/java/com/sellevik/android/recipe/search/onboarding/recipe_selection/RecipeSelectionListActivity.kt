/*
 * Shows a list of recipes, lets the user pick one, and then reveals a next button that leads on to
 * a profile screen. The recipes arrive as a JSON string in the launch intent. The activity is a
 * passive view. In onCreate it attaches a RecipeSelectionListPresenter, which reads recipes, calls
 * setItems, subscribes to onItemClick and nextButtonClicks, and calls back into
 * clearSelectionExcept, showNextButton and openUserProfile. Clicks from the view holders go
 * through one shared subject. listAdapter is only assigned in setItems, so clearSelectionExcept
 * must not run before setItems.
 */
package com.sellevik.android.recipe.search.onboarding.recipe_selection

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import android.view.animation.OvershootInterpolator
import com.torvera.onboarding.R
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import com.sellevik.android.recipe.search.data.JsonConverter
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.User
import com.sellevik.android.recipe.search.onboarding.messages.CreateAccountMessageActivity
import ui.common.ScreenMetrics
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper
import com.sellevik.android.recipe.search.utils.extensions.fadeIn
import uiextensions.show
import com.sellevik.android.recipe.search.utils.extensions.slideIn
import com.sellevik.android.recipe.search.views.adapters.AdapterBase
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RecipeSelectionListActivity : AppCompatActivity(), RecipeSelectionListPresenter.View2 {

    /**
     * Decoded on first access from the string that launch stores under RECIPES_KEY. If the
     * activity was started without extras, the !! throws.
     */
    override val recipes: List<Recipe> by lazy {
        intent.extras?.let {
            JsonConverter.fromJson<List<Recipe>>(
                    it.getString(RECIPES_KEY), object : TypeToken<List<Recipe>>() {}.type)
        }!!
    }

    /**
     * Click events are mapped to Unit. The property is lazy, so findViewById runs when the
     * presenter first reads it rather than while the activity is being constructed.
     */
    override val nextButtonClicks: Observable<Unit>
            by lazy { RxView.clicks(findViewById<Button>(R.id.nextButton)).map {} }
    private lateinit var listAdapter: AdapterBase<RecipeItem, RecipeViewHolder>
    /**
     * Passed to every view holder the adapter creates. Exposing it through hide() stops View2
     * callers from emitting into it.
     */
    private val onItemClickSubject = PublishSubject.create<Pair<Recipe, Int>>()
    override val onItemClick: Observable<Pair<Recipe, Int>> = onItemClickSubject.hide()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recipe_selection)
        // The presenter is attached after setContentView, so its ON_CREATE handler finds the
        // layout's views already in place.
        lifecycle.addObserver(RecipeSelectionListPresenter(this))
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ContextLocaleWrapper.wrap(base))
    }

    override fun setItems(items: List<RecipeItem>) {
        // Each call builds a new adapter that replaces the previous one, and every holder it
        // creates reports clicks into onItemClickSubject.
        listAdapter = object : AdapterBase<RecipeItem, RecipeViewHolder>(items) {
            override fun onCreateViewHolder(container: ViewGroup): RecipeViewHolder =
                    RecipeViewHolder.create(container, onItemClickSubject);
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            setHasFixedSize(true)
            val verticalLayoutManager = LinearLayoutManager(context)
            layoutManager = verticalLayoutManager
            adapter = listAdapter
        }
        animateContentIn()
    }

    /**
     * A null user opens the create-account message instead of the follow screen. This happens when
     * the selected recipe has no user, or when nothing was selected.
     */
    override fun openUserProfile(user: User?) {
        user?.let {
            FollowUserActivity.start(this, user)
        } ?: CreateAccountMessageActivity.start(this)
    }

    override fun showNextButton() {
        // Only the first selection reveals and slides in the button. Later selections find
        // nextView already visible and skip the animation.
        if (findViewById<View>(R.id.nextView).visibility != View.VISIBLE) {
            findViewById<View>(R.id.shadowView).show()
            findViewById<View>(R.id.nextView).show()
            val nextButton = findViewById<Button>(R.id.nextButton)
            nextButton.isEnabled = true
            nextButton.slideIn(resources.getDimension(R.dimen.spacing_80dp))
        }
    }

    // Deselects the other item that is currently selected, if there is one.
    override fun clearSelectionExcept(position: Int) {
        // The clicked item is excluded by equality. For example, with item 1 selected and a click
        // at position 3, index is 1, so item 1 is cleared and redrawn. If no other item is
        // selected, index is -1 and nothing changes.
        val index = listAdapter.items.indexOfFirst { it.selected && it != listAdapter.items[position] }
        if (index > -1) {
            listAdapter.items[index].selected = false
            listAdapter.notifyItemChanged(index)
        }
    }

    private fun animateContentIn() {
        val screenHeight = ScreenMetrics.getScreenHeight(this)
        findViewById<View>(R.id.contentView).show()
        val ttl = 500L
        val delay = 0L
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            show()
            // Alpha is reset to 0 so the fade starts from invisible. Meanwhile the list slides in
            // from half the screen height over 500 ms with an overshoot.
            alpha = 0f
            fadeIn(animated = true)
            slideIn(screenHeight / 2f, ttl, delay, OvershootInterpolator())
        }
    }


    companion object Launcher {
        private const val RECIPES_KEY = "recipesKey"

        @SuppressLint("NewApi")
        fun launch(activity: Activity, recipes: List<Recipe>) {
            val intent = Intent(activity, RecipeSelectionListActivity::class.java)
            val extras = intent.extras ?: Bundle()
            // The list is serialized with the same TypeToken that the recipes property uses to
            // decode it.
            extras.putString(RECIPES_KEY, JsonConverter.toJson(recipes, object : TypeToken<List<Recipe>>() {}.type))
            intent.putExtras(extras)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

}
