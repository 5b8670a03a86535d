/*
 * A search bar that joins a row of selected tags and a text field into one query string: the tags'
 * keywords first, then the typed text. Typing feeds a debounced change stream, while keyboard
 * search, tag edits and setQuery push submissions. Those submissions are saved through SearchPrefs
 * and recorded in a most-recent-first history that popQuery walks back through. The
 * queryChangedEvent flag is set on each change and cleared on each submission, so a pending
 * debounced change is dropped once a submit overtakes it.
 */
package com.sellevik.android.recipe.search.recipe.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import com.torvera.search.R
import com.sellevik.android.recipe.search.FindMethod
import com.sellevik.android.recipe.search.data.models.SearchSuggestion
import com.sellevik.android.recipe.search.data.prefs.SearchPrefs
import com.sellevik.android.recipe.search.utils.KeyboardHelper
import com.sellevik.android.recipe.search.utils.KeyboardUtils
import com.sellevik.android.recipe.search.views.adapters.SimpleTextWatcher
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.view_recipe_search.view.*
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class RecipeSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Only read by queryChanges, and only cleared while someone subscribes to submissions().
     */
    private var queryChangedEvent = false
    private val debounceMillis = 300L
    private val queryChangedSubject: PublishSubject<String> = PublishSubject.create()
    private val submitSubject: PublishSubject<Pair<String, FindMethod>> = PublishSubject.create()
    var onVoiceInputClickListener: () -> Unit = {}
    /**
     * Head is the current query; pushQuery keeps each trimmed entry unique.
     */
    private val queryHistory = LinkedList<Pair<String, FindMethod>>()

    /**
     * Detached during setQuery so programmatic text edits emit no change events.
     */
    private val queryTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(text: String, count: Int) {
            updateActionButton()
            emitQueryChanged()
        }
    }

    var searchTagsEnabled = false

    init {
        View.inflate(context, R.layout.view_recipe_search, this)
        queryEditText.addTextChangedListener(queryTextWatcher)

        queryEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    submitQuery(FindMethod.KEYBOARD)
                    true
                }
                else -> false
            }
        }

        // Backspace on an empty field removes the last selected tag
        queryEditText.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DEL ->
                        if (queryEditText.text.isEmpty()) {
                            selectedSearchTagListView.removeLastSearchTag()
                            updateActionButton()
                        }
                }
            }
            // Returning false lets the delete key still reach the text field.
            false
        }

        actionButton.setOnClickListener {
            if (isQueryEmpty()) {
                onVoiceInputClickListener.invoke()
            } else {
                clearQuery()
                KeyboardHelper.showKeyboard(queryEditText)
            }
        }
    }

    /**
     * True only with no tags and no typed text, which decides mic versus clear on the action
     * button.
     */
    fun isQueryEmpty() = selectedSearchTagListView.searchTags.isEmpty() && queryEditText.text.isEmpty()

    fun clearQuery() {
        selectedSearchTagListView.clearSearchTags()
        queryEditText.setText("")
        updateActionButton()
    }

    fun popQuery() {
        // Drops the current query; re-applying the new head submits it again, and pushQuery
        // re-pushes it at the head, so the order stays the same.
        queryHistory.pop()
        if (queryHistory.isEmpty()) {
            clearQuery()
        } else {
            val top = queryHistory.first
            setQuery(top.first, top.second);
        }
    }

    fun clearHistory() {
        queryHistory.clear()
    }

    /**
     * More than one, because the head is the query already shown.
     */
    fun hasPreviousQuery() = queryHistory.size > 1

    fun setQuery(query: String, findMethod: FindMethod) {
        // Without detaching, setText would emit a change that could fire after the submit below.
        queryEditText.removeTextChangedListener(queryTextWatcher)

        selectedSearchTagListView.clearSearchTags()
        if (searchTagsEnabled) {
            queryEditText.setText("")
            // Example: "pasta  tomato" gives the tags "pasta" and "tomato"; the empty piece from
            // the double space is filtered out.
            val searchTags = query.split(" ").filter { it.isNotEmpty() }.map { SearchSuggestion(it) }
            selectedSearchTagListView.setSearchTags(searchTags, expanded = true, onSearchTagClickListener = onSearchTagClickListener)
        } else {
            queryEditText.setText(query)
            KeyboardHelper.showKeyboard(queryEditText)
        }
        submitQuery(findMethod)

        queryEditText.addTextChangedListener(queryTextWatcher)
        updateActionButton()
    }

    fun addSearchTag(searchTag: SearchSuggestion, findMethod: FindMethod) {
        selectedSearchTagListView.addSearchTag(searchTag, true, onSearchTagClickListener)
        submitQuery(findMethod)
        updateActionButton()
    }

    /**
     * Removing a tag counts as a new search, submitted as KEYBOARD.
     */
    private val onSearchTagClickListener: (SearchSuggestion) -> Unit = { selectedSearchTag ->
        selectedSearchTagListView.removeSearchTag(selectedSearchTag)
        submitQuery(FindMethod.KEYBOARD)
        updateActionButton()
    }

    private fun updateActionButton() {
        if (isQueryEmpty()) {
            actionButton.text = "{mic}"
        } else {
            actionButton.text = "{close_circle}"
        }
    }

    private fun emitQueryChanged() = queryChangedSubject.onNext(query)

    private fun submitQuery(method: FindMethod) = submitSubject.onNext(Pair(query, method))

    // Selected tags followed by the typed text
    private val query: String
        get() {
            return if (selectedSearchTagListView.searchTags.isEmpty()) {
                queryEditText.text.toString()
            } else {
                // Example: tags giving "pasta tomato" and typed "sauce" produce "pasta tomato
                // sauce"; with nothing typed, a trailing space remains, which pushQuery trims.
                String.format("%s %s", selectedSearchTagListView.spacedSeparatedKeywords, queryEditText.text)
            }
        }

    /**
     * Each value sets the flag; after 300 ms without input, the last value passes only if no
     * submission cleared the flag in between.
     */
    fun queryChanges(): Observable<String> = queryChangedSubject
            .doOnNext { queryChangedEvent = true }
            .debounce(debounceMillis, TimeUnit.MILLISECONDS)
            .filter { queryChangedEvent }
            .observeOn(AndroidSchedulers.mainThread())

    fun submissions(): Observable<Pair<String, FindMethod>> = submitSubject
            .doOnNext {
                // Empty queries are not saved or stored in history, but they still hide the
                // keyboard and clear the flag.
                if (!isQueryEmpty()) {
                    SearchPrefs.getInstance().saveQuery(it.first)
                    pushQuery(it)
                }
            }
            .doOnNext { KeyboardUtils.hideKeyboard(queryEditText) }
            .doOnNext { queryChangedEvent = false }

    // Moves the trimmed search to the top of the history
    fun pushQuery(search: Pair<String, FindMethod>) {
        // Trimming merges " pasta" and "pasta". Pair equality also compares the FindMethod, so the
        // same text found by a different method becomes its own entry.
        val q = Pair(search.first.trim(), search.second)
        if (queryHistory.contains(q)) {
            queryHistory.remove(q)
        }
        queryHistory.push(q)
    }
}
