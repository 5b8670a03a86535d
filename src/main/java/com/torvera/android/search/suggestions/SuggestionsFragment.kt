/*
 * Keeps the typed text and the loaded suggestions, and renders one list for the selected tab:
 * suggested queries on the recipes tab, author names on the people tab. updateQuery reloads in the
 * view's coroutine scope, cancelling any load still running, and show rebuilds the list from the
 * current items. Tab changes and taps on query suggestions leave through the two subjects that
 * newInstance hands in.
 */
package com.torvera.android.search.suggestions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.search6.SearchSuggestionsRepository
import com.google.android.material.tabs.TabLayout
import com.torvera.android.entity.search.SearchSuggestionItem
import com.torvera.android.logger.SearchEventSource
import com.torvera.android.search.R
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The legacy search's suggestions for what is typed (`SearchActivity`): its tabs (`SuggestionTabs`: recipes, people)
 * report the selected one, the recipes tab lists the suggested queries of `SearchSuggestionsRepository` (a tap searches
 * it) and the people tab the suggested cooks.
 */
class SuggestionsFragment : Fragment() {
    /**
     * newInstance swaps in the caller's subject; the default is created here and never handed out.
     */
    private var suggestionClicks: PublishSubject<Pair<String, SearchEventSource>> = PublishSubject.create()
    private var tabSelections: PublishSubject<Int> = PublishSubject.create()
    private val repository: SearchSuggestionsRepository by inject()
    /**
     * Remembered so that a query given before the view exists still loads once onViewCreated calls
     * updateQuery.
     */
    private var query = ""
    private var items: List<SearchSuggestionItem> = emptyList()
    /**
     * The load in flight; the next updateQuery cancels it, so an older answer cannot overwrite a
     * newer one.
     */
    private var loading: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_suggestions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tabs = view.findViewById<TabLayout>(R.id.suggestionsTabLayout)
        tabs.addTab(tabs.newTab().setText(R.string.recipes))
        tabs.addTab(tabs.newTab().setText(R.string.people))
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The position matches the SuggestionTabs.Tab ordinals because the tabs are added
                // in that order.
                tabSelections.onNext(tab.position)
                show()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        view.findViewById<ListView>(R.id.suggestionsListView).setOnItemClickListener { _, _, position, _ ->
            if (selectedTab() == SuggestionTabs.Tab.RECIPES.ordinal) {
                // The position indexes the same list that show built, since both come from
                // shownQueries over the current tab and items.
                suggestionClicks.onNext(shownQueries()[position] to SearchEventSource.SUGGESTION)
            }
        }
        updateQuery(query)
    }

    /** Loads the suggestions of [query] (the past searches when it is blank). */
    fun updateQuery(query: String) {
        this.query = query
        // Without a view there is no lifecycle scope, so the stored query waits for onViewCreated.
        if (view == null) return
        loading?.cancel()
        loading = viewLifecycleOwner.lifecycleScope.launch {
            // A failed lookup gives an empty list rather than ending the coroutine with an error.
            items = runCatching { repository.getSuggestions(query, false) }.getOrDefault(emptyList())
            show()
        }
    }

    /**
     * Without a view this is 0, the recipes tab.
     */
    private fun selectedTab() = view?.findViewById<TabLayout>(R.id.suggestionsTabLayout)?.selectedTabPosition ?: 0

    private fun shownQueries(): List<String> = if (selectedTab() == SuggestionTabs.Tab.PEOPLE.ordinal) {
        items.filterIsInstance<SearchSuggestionItem.SuggestedAuthorItem>().map { it.user.name }
    } else {
        items.filterIsInstance<SearchSuggestionItem.SearchQueryItem>().map { it.suggestion.query }
    }

    private fun show() {
        val list = view?.findViewById<ListView>(R.id.suggestionsListView) ?: return
        // A new adapter on each call, with one plain text row per shown string.
        list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_1, shownQueries())
    }

    companion object {
        fun newInstance(
            suggestionClicks: PublishSubject<Pair<String, SearchEventSource>>,
            tabSelections: PublishSubject<Int>,
        ) = SuggestionsFragment().apply {
            this.suggestionClicks = suggestionClicks
            this.tabSelections = tabSelections
        }
    }
}
