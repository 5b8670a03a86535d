/*
 * Shows the culinary-preference tag group as a two-column grid of selectable items and passes item
 * and next-button clicks to CulinaryPreferenceListPresenter. launch serializes every recipe tag
 * group to JSON in the intent. The activity decodes them lazily on first access and picks out the
 * culinary group. The presenter is registered as a lifecycle observer in onCreate and drives the
 * screen through the View interface: it asks for the list, listens to both click streams, and
 * calls goToNextScreen.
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
import com.sellevik.android.recipe.search.onboarding.requests.RecipeSelectionLoadingActivity
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper
import com.sellevik.android.recipe.search.views.adapters.AdapterBase
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CulinaryPreferenceListActivity : AppCompatActivity(), CulinaryPreferenceListPresenter.View {
    /**
     * Decoded once, on first access. It throws if the activity was started without extras, so the
     * activity must be opened through launch.
     */
    private val recipeTagGroupsLazy = lazy {
        intent.extras?.let {
            JsonConverter.fromJson<List<RecipeTagGroup>>(it.getString(RECIPE_TAG_GROUPS_KEY), RecipeTagGroupsType().type)
        }!!
    }

    /**
     * Lazy so that every subscriber gets the same click stream, and so the button is looked up
     * only after setContentView has run.
     */
    private val nextButtonClicksLazy = lazy {
        RxView.clicks(findViewById<Button>(R.id.nextButton)).map { Unit }
    }

    /**
     * View holders push clicks into this subject. itemClicks exposes it hidden, so observers
     * cannot emit into it themselves.
     */
    private val itemClickSubject = PublishSubject.create<Pair<PreferenceItem, Int>>()
    override val itemClicks = itemClickSubject.hide()

    override val nextButtonClicks: Observable<Unit>
        get() = nextButtonClicksLazy.value

    private lateinit var listAdapter: AdapterBase<PreferenceItem, PreferenceViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before the presenter's callbacks run, because they look up
        // views by id.
        setContentView(R.layout.activity_food_preferences)
        lifecycle.addObserver(CulinaryPreferenceListPresenter(this))

        findViewById<Button>(R.id.nextButton).isEnabled = true
        setupRecyclerView()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ContextLocaleWrapper.wrap(base))
    }

    override fun showRecipeTagGroups() {
        val culinaryGroup = findCulinaryGroup()

        findViewById<TextView>(R.id.titleTextView).text = culinaryGroup.name

        // The adapter is built from the culinary group's items. Every view holder it creates
        // shares itemClickSubject as its click sink.
        listAdapter = object :
            AdapterBase<PreferenceItem, PreferenceViewHolder>(culinaryGroup.items) {
            override fun onCreateViewHolder(container: ViewGroup): PreferenceViewHolder {
                return PreferenceViewHolder.create(container, itemClickSubject)
            }
        }

        findViewById<RecyclerView>(R.id.recyclerView).adapter = listAdapter
    }

    override fun goToNextScreen() {
        RecipeSelectionLoadingActivity.start(this)
    }

    private fun findCulinaryGroup(): PreferenceGroup {
        val culinaryPreferenceTypeId = RecipeTagGroup.Companion.Type.CULINARY_PREFERENCE.id
        // Group ids are strings, so the enum id is compared as text: an id of 3 matches only a
        // group whose id is "3". first throws if no group matches.
        return recipeTagGroups.first { it.id == culinaryPreferenceTypeId.toString() }
            .let {
                // A group whose recipeTags is null yields an empty item list instead of failing.
                PreferenceGroup(it.id, it.name, it.recipeTags.orEmpty().map { PreferenceItem(it) })
            }
    }

    private fun setupRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // A fixed size lets the RecyclerView skip measuring itself again when the adapter contents
        // change. Items are laid out in two columns.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
    }

    private val recipeTagGroups: List<RecipeTagGroup>
        get() {
            return recipeTagGroupsLazy.value
        }

    companion object {
        private const val RECIPE_TAG_GROUPS_KEY = "recipeTagGroupsKey"

        @SuppressLint("NewApi")
        fun launch(activity: Activity, items: List<RecipeTagGroup>) {
            val intent = Intent(activity, CulinaryPreferenceListActivity::class.java)

            // A newly built Intent carries no extras, so this normally starts from an empty
            // Bundle.
            val extras = intent.extras ?: Bundle()
            extras.putString(RECIPE_TAG_GROUPS_KEY, JsonConverter.toJson(items, RecipeTagGroupListType().type))
            intent.putExtras(extras)

            activity.startActivity(intent)
            // Replaces the default transition for the startActivity call just made with a fade.
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * These TypeTokens keep the generic List element type available at runtime, so the JSON can be
     * encoded and decoded.
     */
    private class RecipeTagGroupsType : TypeToken<List<RecipeTagGroup>>()
    private class RecipeTagGroupListType : TypeToken<List<RecipeTagGroup>>()
}
