package com.sellevik.android.recipe.search.onboarding.preferences

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.view.ViewGroup
import com.torvera.onboarding.R
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.data.models.RecipeTagGroup
import com.sellevik.android.recipe.search.onboarding.requests.RecipeSelectionLoadingActivity
import com.sellevik.android.recipe.search.utils.ContextWrapperHelper
import com.sellevik.android.recipe.search.views.adapters.AdapterBase
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.activity_food_preferences.*

class CulinaryPreferenceListActivity : AppCompatActivity(), CulinaryPreferenceListPresenter.View {
    // Parsed once on first access, from the JSON string that launch() stores. The !! throws if the
    // activity was started without extras.
    private val recipeTagGroupsLazy = lazy {
        intent.extras?.let {
            JsonConverter.deserialize<List<RecipeTagGroup>>(it.getString(RECIPE_TAG_GROUPS_KEY), RecipeTagGroupsType().type)
        }!!
    }

    // Lazy because nextButton only resolves after setContentView. Every access returns this one
    // Observable.
    private val nextButtonClicksLazy = lazy {
        RxView.clicks(nextButton).map { Unit }
    }

    private val itemClickSubject = PublishSubject.create<Pair<CulinaryPreferenceItem, Int>>()
    // hide() lets the presenter observe clicks without being able to emit into the subject.
    override val itemClicks = itemClickSubject.hide()

    override val nextButtonClicks: Observable<Unit>
        get() = nextButtonClicksLazy.value

    private lateinit var listAdapter: AdapterBase<CulinaryPreferenceItem, CulinaryPreferenceViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_preferences)
        // The presenter's ON_CREATE handler calls showRecipeTagGroups and reads nextButtonClicks,
        // so the layout must already be set.
        lifecycle.addObserver(CulinaryPreferenceListPresenter(this))

        nextButton.isEnabled = true
        setupRecyclerView()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ContextWrapperHelper.wrap(base))
    }

    override fun showRecipeTagGroups() {
        val culinaryGroup = findCulinaryGroup()

        titleTextView.text = culinaryGroup.name

        listAdapter = object :
            AdapterBase<CulinaryPreferenceItem, CulinaryPreferenceViewHolder>(culinaryGroup.items) {
            override fun onCreateViewHolder(container: ViewGroup): CulinaryPreferenceViewHolder {
                return CulinaryPreferenceViewHolder.create(container, itemClickSubject)
            }
        }

        recyclerView.adapter = listAdapter
    }

    override fun goToNextScreen() {
        RecipeSelectionLoadingActivity.launch(this)
    }

    private fun findCulinaryGroup(): CulinaryGroup {
        val culinaryPreferenceTypeId = RecipeTagGroup.Companion.Type.CULINARY_PREFERENCE.id
        // Group ids are strings, so the numeric type id is converted before comparing. first()
        // throws NoSuchElementException if no group matches.
        return recipeTagGroups.first { it.id == culinaryPreferenceTypeId.toString() }
            .let {
                CulinaryGroup(it.id, it.name, it.recipeTags.map { CulinaryPreferenceItem(it) })
            }
    }

    private fun setupRecyclerView() {
        recyclerView.setHasFixedSize(true)
        // Two-column grid.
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

            // A freshly built Intent has no extras, so this always yields a new Bundle.
            val extras = intent.extras ?: Bundle()
            // The list travels as a JSON string and is read back with the same element type in
            // recipeTagGroupsLazy.
            extras.putString(RECIPE_TAG_GROUPS_KEY, JsonConverter.serialize(items, RecipeTagGroupListType().type))
            intent.putExtras(extras)

            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    private class RecipeTagGroupsType : TypeToken<List<RecipeTagGroup>>()
    private class RecipeTagGroupListType : TypeToken<List<RecipeTagGroup>>()
}
