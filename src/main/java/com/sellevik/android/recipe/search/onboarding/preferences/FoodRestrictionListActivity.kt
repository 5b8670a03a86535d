/*
 * Shows the food-restriction tag group from a list of recipe tag groups passed in as JSON, laid
 * out as a two-column grid of selectable items, and binds a lifecycle-aware presenter to it. The
 * presenter calls back into showRecipeTagGroups and goToNextScreen, and it subscribes to the
 * item-click and next-button streams that this activity exposes. Pressing next passes the whole,
 * unfiltered group list on to the culinary preference screen.
 */
package com.sellevik.android.recipe.search.onboarding.preferences

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.torvera.onboarding.R
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.data.models.RecipeTagGroup
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper
import com.sellevik.android.recipe.search.views.adapters.AdapterBase
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class FoodRestrictionListActivity:AppCompatActivity(), FoodRestrictionListPresenter.View2 {

    /**
     * Decoded once, on first access, from the JSON extra that launch writes; the !! makes any
     * start without extras throw, so the activity must be started through launch.
     */
    private val recipeTagGroups: List<RecipeTagGroup> by lazy {
        intent.extras?.let {
            val json = it.getString(RecipeTagGroupsKey)
            JsonConverter.fromJson<List<RecipeTagGroup>>(json, RecipeTagGroupsKeyType().type)
        }!!
    }

    /**
     * Lazy, so the button is looked up only when the presenter subscribes, after setContentView;
     * map {} turns each click into Unit.
     */
    override val nextButtonClicks: Observable<Unit> by lazy {
        RxView.clicks(findViewById<Button>(R.id.nextButton)).map {}
    }

    /**
     * View holders push (item, position) pairs into this subject, and hide() lets the presenter
     * observe those clicks without being able to emit into them.
     */
    private val onItemClickSubject = PublishSubject.create<Pair<PreferenceItem, Int>>()
    override val onItemClick: Observable<Pair<PreferenceItem, Int>> = onItemClickSubject.hide()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_food_preferences)

        // Registered after setContentView because the presenter's ON_CREATE handler calls
        // showRecipeTagGroups and subscribes to views that findViewById must already be able to
        // resolve.
        lifecycle.addObserver(FoodRestrictionListPresenter(this))
        setupViews()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ContextLocaleWrapper.wrap(base))
    }

    private fun setupViews() {
        findViewById<Button>(R.id.nextButton).isEnabled = true
        setupRecyclerView()
    }

    override fun showRecipeTagGroups() {
        val group = findFoodRestrictionGroup()
        findViewById<TextView>(R.id.titleTextView).text = group.name
        // Builds a fresh adapter on each call from the group's items and passes the one shared
        // onItemClickSubject to every holder it creates.
        listAdapter = object : AdapterBase<PreferenceItem, PreferenceViewHolder>(group.items) {
            override fun onCreateViewHolder(container: ViewGroup): PreferenceViewHolder {
                return PreferenceViewHolder.create(container, onItemClickSubject)
            }
        }

        findViewById<RecyclerView>(R.id.recyclerView).adapter = listAdapter
    }

    override fun goToNextScreen() {
        CulinaryPreferenceListActivity.launch(this, recipeTagGroups)
    }

    /**
     * Returns the first group whose string id equals the FOOD_RESTRICTION enum id in text form;
     * for example, an id of 3 matches "3" but not "03".
     */
    private fun findFoodRestrictionGroup(): PreferenceGroup {
        val typeId = RecipeTagGroup.Companion.Type.FOOD_RESTRICTION.id
        recipeTagGroups.forEach {
            if (it.id == typeId.toString()) {
                return PreferenceGroup(it.id, it.name, it.recipeTags.orEmpty().map { PreferenceItem(it) })
            }
        }

        // Reached when no group matches; because the presenter calls this through
        // showRecipeTagGroups, that exception ends creation of the screen.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.recyclerView).run {
            setHasFixedSize(true)
            // Two items per row, and fixed size because the grid's bounds do not depend on the
            // adapter's contents.
            layoutManager = GridLayoutManager(context, 2)
        }
    }

    companion object Launcher {

        private class RecipeTagGroupListType: TypeToken<List<RecipeTagGroup>>() {}
        private class RecipeTagGroupsKeyType: TypeToken<List<RecipeTagGroup>>() {}

        @SuppressLint("NewApi")
        fun launch(activity: Activity, items: List<RecipeTagGroup>) {
            val intent = Intent(activity, FoodRestrictionListActivity::class.java)
            (intent.extras ?: Bundle()).run {
                putString(RecipeTagGroupsKey, JsonConverter.toJson(items, RecipeTagGroupListType().type))
                intent.putExtras(this)
            }

            activity.startActivity(intent)
            // Replaces the default transition with a fade, and it has to come right after
            // startActivity to take effect.
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

        private val RecipeTagGroupsKey="recipeTagGroupsKey"
    }

    /**
     * Assigned only in showRecipeTagGroups, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit private var listAdapter: AdapterBase<PreferenceItem, PreferenceViewHolder>
}
