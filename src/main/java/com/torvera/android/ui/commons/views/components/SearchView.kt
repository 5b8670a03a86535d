/*
 * A search field that inflates its own layout (edit text, clear button, optional icon, underline)
 * and styles it from XML attributes. keyword reads the trimmed text and writes text with the
 * cursor at its end. As an ObservableOnSubscribe, passing it to Observable.create streams text
 * changes: each subscription adds its own watcher and registers a disposable built from the view,
 * that watcher and the emitter. setOnSubmitListener stores the callback and installs the editor
 * action listener.
 */
package com.torvera.android.ui.commons.views.components

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.torvera.android.ui.commons.R
import com.torvera.android.ui.commons.utils.KeyboardUtils
import com.github.hotchpotch.iconicfontengine.widget.IconicFontTextView
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlinx.android.synthetic.main.view_search.*

class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ObservableOnSubscribe<String> {

    // No-op default until setOnSubmitListener replaces it.
    private var submitListener: (String) -> Unit = {}

    /**
     * Returns the current keyword of the SearchView
     * @return Current text of the SearchView
     */
    /**
     * Sets the search keyword in the SearchView
     * @param keyword
     */
    var keyword: String
        get() = searchEditText.text.toString().trim()
        set(keyword) {
            // Stored untrimmed; any attached text watchers, including subscription ones, see this
            // change.
            searchEditText.setText(keyword)
            searchEditText.setSelection(keyword.length)
        }

    init {
        initViews(attrs)
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Focus requests are sent to the edit field rather than the container.
        return findViewById<EditText>(R.id.searchEditText).requestFocus(direction, previouslyFocusedRect)
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        searchEditText.setOnClickListener(listener)
        // A non-focusable field takes clicks instead of starting text entry.
        searchEditText.isFocusable = false
    }

    /**
     * Sets a listener callback for the submit event of the Search View
     * @param callback Lambda to handle the submit action
     */
    fun setOnSubmitListener(callback: (String) -> Unit) {
        submitListener = callback
        // The editor action listener is installed only once a callback exists.
        searchEditText.setOnEditorActionListener(SearchEditorActionListener(this))
    }

    private fun initViews(attrs: AttributeSet?) {
        // Inflated without a parent and then added, so it becomes this FrameLayout's child.
        val view = View.inflate(context, R.layout.view_search, null)
        addView(view)
        view.requestFocus()

        clearButton.setOnClickListener(ClearButtonClickListener(this))
        // attrs is null when built in code; then no XML styling is applied.
        if (attrs != null) {
            setCustomAttrs(attrs)
        }
        searchEditText.onFocusChangeListener = SearchFocusChangeListener(this)
        searchEditText.addTextChangedListener(SearchTextWatcher(this))
    }

    private fun setCustomAttrs(attributeSet: AttributeSet?) {
        val underline = findViewById<View>(R.id.underline)
        if (attributeSet == null) return

        // -1 is the default returned when the attribute is missing, so each block applies only
        // attributes that are set.
        val hint = attributeSet.getAttributeResourceValue(androidNamespace, "hint", -1)
        if (hint != -1) {
            searchEditText.setHint(hint)
        }

        val backgroundResource = attributeSet.getAttributeResourceValue(androidNamespace, "background", -1)
        // A custom background replaces the underline; without one the underline is shown.
        if (backgroundResource != -1) {
            setBackgroundResource(backgroundResource)
            underline.visibility = View.GONE
        } else {
            underline.visibility = View.VISIBLE
        }

        val textColor = attributeSet.getAttributeResourceValue(androidNamespace, "textColor", -1)
        if (textColor != -1) {
            // The attribute is treated as a color resource and resolved through ContextCompat.
            searchEditText.setTextColor(ContextCompat.getColor(context, textColor))
        }

        // TypedArray must be recycled after use, hence the finally block.
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.SearchView,
            0, 0
        )

        try {
            val iconTextView = findViewById<IconicFontTextView>(R.id.searchViewIconText)
            val searchViewIcon = typedArray.getString(R.styleable.SearchView_searchViewIcon)
            // The icon is shown only for a non-empty string.
            if (searchViewIcon != null && searchViewIcon.isNotEmpty()) {
                iconTextView.text = searchViewIcon
                iconTextView.visibility = View.VISIBLE
            }
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Hides keyboard and clears the focus from the SearchView
     */
    private fun submitKeyword() {
        // The keyboard is hidden and focus cleared before the callback gets the trimmed keyword.
        KeyboardUtils.hide(this)
        clearFocus()
        submitListener(keyword)
    }

    override fun subscribe(emitter: ObservableEmitter<String>) {
        // One watcher per subscription, so several subscribers each add their own.
        val textWatcher = EmitterTextWatcher(emitter)
        searchEditText.addTextChangedListener(textWatcher)
        emitter.setDisposable(EmitterCancelListener(this, textWatcher, emitter))
    }

    private fun addTrailingSpace() {
        val keyword = keyword
        if (keyword.isNotEmpty()) {
            this.keyword = StringBuilder()
                .append(keyword.trim())
                .append(" ")
                .toString()
        }
    }

    companion object {

        private const val androidNamespace = "http://schemas.android.com/apk/res/android"
        private const val DELAY_MILLIS = 300
    }
}
