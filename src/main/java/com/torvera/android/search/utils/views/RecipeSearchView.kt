/*
 * Wraps a query field with a clear icon and a close control, and exposes three streams: debounced,
 * trimmed text changes delivered on the main thread; submissions paired with a SearchEventSource;
 * and close clicks. Typed text goes through QueryTextWatcher into queryChangedSubject. The
 * keyboard search action or restoreQuery pushes the trimmed text into submitSubject. Submissions
 * reach queryHistory only through the side effects chained in submitEvents(), so they are recorded
 * only while something subscribes. popHistory walks back by restoring, and so resubmitting, the
 * previous entry.
 */
package com.torvera.android.search.utils.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import com.torvera.android.logger.SearchEventSource
import com.torvera.android.search.R
import com.torvera.android.ui.commons.utils.extensions.setVisible
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.view_recipe_search.*
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class RecipeSearchView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Debounce window: a change is emitted only after 150 ms with no further edit.
     */
    private val debounceMillis = 150L
    /**
     * Set to true when a typed change enters the queryChanges chain and reset to false when a
     * submission passes through submitEvents.
     */
    private var queryChangedEvent = false
    val closeSubject: PublishSubject<Unit> = PublishSubject.create()
    private val queryChangedSubject: PublishSubject<String> = PublishSubject.create()
    private val submitSubject: PublishSubject<Pair<String, SearchEventSource>> = PublishSubject.create()

    /**
     * The first element is the newest submission, and push and pop both work at the front.
     * pushHistory removes any older entry with the same query, so each query appears at most once.
     */
    private val queryHistory = LinkedList<Pair<String, SearchEventSource>>()

    /**
     * Kept in a field so restoreQuery can detach and reattach this same instance.
     */
    private val queryTextWatcher = QueryTextWatcher(this)

    init {
        View.inflate(context, R.layout.view_recipe_search, this)
        queryEditText.addTextChangedListener(queryTextWatcher)
        queryEditText.onFocusChangeListener = QueryFocusChangeListener
        queryEditText.setOnEditorActionListener(QueryEditorActionListener(this))
        clearIconView.setOnClickListener(ClearIconClickListener(this))
        closeView.setOnClickListener(CloseClickListener(this))
    }

    private fun updateClearIcon() {
        clearIconView.setVisible(queryEditText.text.isNotEmpty())
    }

    fun isQueryEmpty() = queryEditText.text.isEmpty()

    /**
     * Debounce runs on the computation scheduler, so results are moved back to the main thread.
     * For example, typing "pas" then "pasta " within 150 ms emits only "pasta". Trimming happens
     * after debounce.
     */
    fun queryChanges(): Observable<String> {
        return queryChangedSubject
                .doOnNext(QueryChangeSource(this))
                .debounce(debounceMillis, TimeUnit.MILLISECONDS, Schedulers.computation())
                .map(QueryChangeMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * For each subscriber, the effects run in order before that subscriber's onNext: drop focus,
     * record in history, reset the pending flag.
     */
    fun submitEvents(): Observable<Pair<String, SearchEventSource>> {
        return submitSubject
                .doOnNext(SubmitFilter(this))
                .doOnNext(SubmitDoOnNext(this))
                .doOnNext(SubmitClearFlag(this))
    }

    /**
     * With history [c, b, a], pop leaves [b, a] and restores b. That resubmits b, which
     * pushHistory moves back to the front. With only [c], the field is cleared and nothing is
     * submitted.
     */
    fun popHistory() {
        if (queryHistory.isEmpty()) return
        queryHistory.pop()
        if (queryHistory.isEmpty()) {
            clearQuery()
        } else {
            queryHistory.first.let { (query, method) ->
                restoreQuery(query, method)
            }
        }
    }

    fun setHint(hintRes: Int) {
        queryEditText.hint = context.getString(hintRes)
    }

    fun clearHistory() {
        queryHistory.clear()
    }

    /**
     * The top entry is the current query, so popping a single entry would only empty the field.
     */
    fun hasHistory() = queryHistory.size > 1

    fun clearQuery() {
        // The watcher is attached here, so clearing also emits "" on queryChanges.
        queryEditText.setText("")
        updateClearIcon()
    }

    fun restoreQuery(query: String, findMethod: SearchEventSource) {
        // Detached so that restoring text emits only a submission, not a typed change.
        queryEditText.removeTextChangedListener(queryTextWatcher)
        queryEditText.setText(query)
        queryEditText.setSelection(query.length)
        // Must follow setText because submitQuery reads the query from the field.
        submitQuery(findMethod)
        queryEditText.addTextChangedListener(queryTextWatcher)
        updateClearIcon()
    }

    private fun submitQuery(findMethod: SearchEventSource) {
        // A blank field submits "".
        val query = queryEditText.text.toString().trim()
        submitSubject.onNext(query to findMethod)
    }

    // Moves the trimmed query to the top of the history, dropping an earlier entry with the same query
    private fun pushHistory(entry: Pair<String, SearchEventSource>) {
        // Stored queries are already trimmed, so the new query is trimmed before comparing.
        // Example: [("soup", A)] plus (" soup ", B) gives [("soup", B)], and the newer source
        // wins.
        val sameQueryPosition = queryHistory.asSequence().map { it.first }.indexOf(entry.first.trim())
        val query = entry.first.trim()
        if (sameQueryPosition >= 0) {
            queryHistory.removeAt(sameQueryPosition)
        }
        queryHistory.push(entry.copy(first = query))
    }

    fun clear() {
        // Clearing the field afterwards still emits "" on queryChanges.
        clearHistory()
        clearQuery()
    }

    fun hasQueryFocus() = queryEditText.hasFocus()

    /** The search view is open while its query field has the focus (the suggestions show). */
    fun isOpen() = hasQueryFocus()

    fun clearQueryFocus() = queryEditText.clearFocus()

    fun requestQueryFocus() = queryEditText.requestFocus()

    private class QueryTextWatcher(private val view: RecipeSearchView) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable) {
            view.updateClearIcon()
            // Fires for every edit while attached, including programmatic setText.
            view.queryChangedSubject.onNext(s.toString())
        }
    }

    /** The keyboard goes away with the field's focus. */
    private object QueryFocusChangeListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (!hasFocus) {
                // If no InputMethodManager is returned, nothing is hidden.
                v.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
    }

    /** The keyboard's search action submits what is typed. */
    private class QueryEditorActionListener(private val view: RecipeSearchView) : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Returning false leaves other actions to the field's default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
            view.submitQuery(SearchEventSource.KEYBOARD)
            return true
        }
    }

    private class ClearIconClickListener(private val view: RecipeSearchView) : View.OnClickListener {
        override fun onClick(v: View) {
            view.clearQuery()
            // Focus returns so the user can type a new query at once.
            view.requestQueryFocus()
        }
    }

    private class CloseClickListener(private val view: RecipeSearchView) : View.OnClickListener {
        /**
         * Only signals; hiding the view is left to subscribers.
         */
        override fun onClick(v: View) = view.closeSubject.onNext(Unit)
    }

    /** A typed change is pending until it is submitted. */
    private class QueryChangeSource(private val view: RecipeSearchView) : Consumer<String> {
        override fun accept(query: String) {
            view.queryChangedEvent = true
        }
    }

    private class QueryChangeMapper(private val view: RecipeSearchView) : Function<String, String> {
        override fun apply(query: String): String = query.trim()
    }

    /** A submitted query takes the focus (and the keyboard) off the field. */
    private class SubmitFilter(private val view: RecipeSearchView) : Consumer<Pair<String, SearchEventSource>> {
        override fun accept(entry: Pair<String, SearchEventSource>) = view.clearQueryFocus()
    }

    private class SubmitDoOnNext(private val view: RecipeSearchView) : Consumer<Pair<String, SearchEventSource>> {
        override fun accept(entry: Pair<String, SearchEventSource>) = view.pushHistory(entry)
    }

    private class SubmitClearFlag(private val view: RecipeSearchView) : Consumer<Pair<String, SearchEventSource>> {
        override fun accept(entry: Pair<String, SearchEventSource>) {
            view.queryChangedEvent = false
        }
    }
}
