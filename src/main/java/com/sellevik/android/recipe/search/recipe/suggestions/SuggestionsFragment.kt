/*
 * Hosts a two-tab pager that pairs a recipe suggestion list with a people list, and sends each
 * submitted query to the tab that was last selected. The fragment must come from the factory,
 * which injects two subjects before setup. setupViewPager builds both child fragments, wires the
 * tab layout, and pushes each selected position into onTabSelectedSubject. submitQuery reads
 * currentTab, which only the tab listener updates.
 */
package com.sellevik.android.recipe.search.recipe.suggestions

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torvera.search.R
import com.sellevik.android.recipe.search.FindMethod
import com.sellevik.android.recipe.search.FragmentProvider
import com.sellevik.android.recipe.search.views.components.IntroPagerAdapter
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_suggestions.*

class SuggestionsFragment : Fragment() {
  companion object SuggestionsFragmentFactory {

    /**
     * The two subjects are lateinit and are assigned only here, so the fragment must be built
     * through this factory.
     */
    fun create(
        recipeSearchSuggestionClickSubject: PublishSubject<Pair<String, FindMethod>>,
        onTabSelectedSubject: PublishSubject<Int>
    ): SuggestionsFragment {
      return SuggestionsFragment().apply {
        this.recipeSearchSuggestionClickSubject = recipeSearchSuggestionClickSubject
        this.onTabSelectedSubject = onTabSelectedSubject
      }
    }
  }

  private lateinit var recipeSearchSuggestionClickSubject: PublishSubject<Pair<String, FindMethod>>
  private lateinit var onTabSelectedSubject: PublishSubject<Int>
  private lateinit var suggestionRecipeListFragment: SuggestionRecipeListFragment
  // The first value is the people list fragment, and the second is the callback that sets that
  // list's query.
  private lateinit var userListFragmentAndSetQuery: Pair<Fragment, ((String) -> Unit)>

  // Stores a Tab ordinal (0 for RECIPES, 1 for PEOPLE) because TabLayout reports positions as
  // ints.
  private var currentTab = Tab.RECIPES.ordinal

  enum class Tab {
    RECIPES,
    PEOPLE
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_suggestions, container, false)
  }


  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // Setup runs only when there is no saved state, and the lateinit fields it assigns are the
    // ones submitQuery reads.
    if (savedInstanceState == null) {
      setupViewPager()
    }
  }

  private fun setupViewPager() {
    userListFragmentAndSetQuery = FragmentProvider.userListFragmentAndSetQuery()

    suggestionRecipeListFragment =
        SuggestionRecipeListFragment.create(recipeSearchSuggestionClickSubject)

    // The order in which fragments are added sets the tab positions: recipes at 0 and people at 1.
    // These positions match the Tab ordinals that submitQuery compares against.
    val viewPagerAdapter = IntroPagerAdapter(childFragmentManager)
        .apply {
          addFragment(suggestionRecipeListFragment, getString(R.string.recipes))
          addFragment(userListFragmentAndSetQuery.first, getString(R.string.people))
        }

    suggestionsViewPager.apply {
      adapter = viewPagerAdapter
    }

    suggestionsTabLayout.apply {
      setupWithViewPager(suggestionsViewPager)
      addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        // currentTab is updated before the position is emitted, so a subscriber that reacts by
        // submitting a query reaches the newly selected tab.
        override fun onTabSelected(tab: TabLayout.Tab) {
          currentTab = tab.position
          onTabSelectedSubject.onNext(currentTab)
        }
      })
    }
  }

  fun submitQuery(query: String) {
    // For example, after the second tab is selected currentTab is 1, so the query goes to the
    // people callback. Any position other than 0 falls into the else branch.
    when (currentTab) {
      Tab.RECIPES.ordinal -> suggestionRecipeListFragment.submitQuery(query)
      else -> userListFragmentAndSetQuery.second.invoke(query)
    }
  }

}
