/*
 * Search field built from an inflated layout that holds an edit text, a clear button, an optional
 * icon and an underline, with the keyboard shown and hidden as focus changes. Construction
 * inflates the layout, applies XML attributes and installs focus and text listeners. Callers then
 * read or set the keyword, take text changes through a(k) or the keywordChanges builders, and
 * receive the trimmed keyword on the keyboard's search action once setOnSubmitListener is called.
 * Focus changes are handled here first and only then passed to the listener stored by
 * setOnFocusChangeListener.
 */
package com.sellevik.android.recipe.search.views.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import com.torvera.ui_commons.R;
import com.github.hotchpotch.iconicfontengine.widget.IconicFontEditText;
import com.github.hotchpotch.iconicfontengine.widget.IconicFontTextView;
import com.sellevik.android.recipe.search.utils.KeyboardUtils;
import com.sellevik.android.recipe.search.views.adapters.SimpleTextWatcher;

import io.reactivex.j;
import io.reactivex.k;
import io.reactivex.l;

import java.util.concurrent.TimeUnit;

public class SearchView extends FrameLayout implements l<String> {
    IconicFontEditText editText;
    private OnSubmitListener submitListener;
    private View.OnFocusChangeListener focusChangeListener;

    public SearchView(Context context) {
        super(context);
        initView(null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * The listener is stored rather than attached to the frame; the edit text's focus handler
     * calls it after its own keyboard work.
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        this.focusChangeListener = l;
    }

    public void initView(AttributeSet attrs) {
        View view = View.inflate(getContext(), R.layout.view_search, null);
        addView(view);
        view.requestFocus();
        final View clearButton = findViewById(R.id.clearButton);
        editText = (IconicFontEditText) findViewById(R.id.searchEditText);
        // Clearing sets empty text, which fires the text watcher and hides the button again.
        clearButton.setOnClickListener(v -> setKeyword(""));
        // This must follow the lookup of editText, because the attributes are applied to it.
        setCustomAttrs(attrs);

        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // On focus a trailing space is added, so "pasta" becomes "pasta " with the cursor
                // after it, ready for another word.
                appendSpaceToKeyword();
                KeyboardUtils.INSTANCE.showKeyboard(getContext());
            } else {
                KeyboardUtils.INSTANCE.hideKeyboard(v);
            }

            if (focusChangeListener != null) {
                focusChangeListener.onFocusChange(v, hasFocus);
            }
        });
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextUpdated(String after, int start) {
                // The untrimmed length is checked, so text holding only a space still shows the
                // clear button.
                if (after.length() == 0) {
                    clearButton.setVisibility(GONE);
                } else {
                    clearButton.setVisibility(VISIBLE);
                }
            }
        });
    }

    private void setCustomAttrs(AttributeSet attrs) {
        View underline = findViewById(R.id.underline);
        if (attrs != null) {
            // Only a resource reference counts; a literal string hint yields -1 and is skipped.
            int hintResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", -1);
            if (hintResId != -1) {
                editText.setHint(hintResId);
            }

            int bgResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
            if (bgResId != -1) {
                // A custom background replaces the underline; without one the underline is shown.
                setBackgroundResource(bgResId);
                underline.setVisibility(GONE);
            } else {
                underline.setVisibility(VISIBLE);
            }

            int textColorResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textColor", -1);
            if (textColorResId != -1) {
                editText.setTextColor(android.support.v4.content.b.c(getContext(), textColorResId));
            }

            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SearchView, 0, 0);
            try {
                IconicFontTextView iconText = (IconicFontTextView) findViewById(R.id.searchViewIconText);
                String iconCode = typedArray.getString(R.styleable.SearchView_searchViewIcon);
                // The icon is shown only when the attribute holds text; otherwise it keeps its
                // layout visibility.
                if (!TextUtils.isEmpty(iconCode)) {
                    iconText.setText(iconCode);
                    iconText.setVisibility(VISIBLE);
                }
            } finally {
                // The typed array is recycled in finally, so this also happens when a lookup
                // throws.
                typedArray.recycle();
            }
        }
    }

    public String getKeyword() {
        // Trimmed, so "  soup  " returns "soup".
        return editText.getText().toString().trim();
    }

    public void setKeyword(String keyword) {
        editText.setText(keyword);
        // Moves the cursor to the end of the new text.
        editText.setSelection(keyword.length());
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    @Override
    public void a(k<String> e) {
        // Each text update is passed to e.a raw and untrimmed; the object given to e removes this
        // watcher in its a() and answers b() from e.b(), so calling that a() stops the updates.
        final SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void onTextUpdated(String after, int start) {
                e.a(after);
            }
        };
        editText.addTextChangedListener(watcher);
        e.a(new io.reactivex.disposables.b() {
            @Override
            public void a() {
                editText.removeTextChangedListener(watcher);
            }

            @Override
            public boolean b() {
                return e.b();
            }
        });
    }

    public j<String> keywordChanges() {
        // Same chain as keywordChangesWithDelay(300).
        return j.a(this).a(300L, TimeUnit.MILLISECONDS, io.reactivex.g.a.b()).a(io.reactivex.android.b.a.a());
    }

    public j<String> keywordChangesWithDelay(int timeInMillis) {
        return j.a(this).a(timeInMillis, TimeUnit.MILLISECONDS, io.reactivex.g.a.b()).a(io.reactivex.android.b.a.a());
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.submitListener = listener;
        // Every editor action returns true and is consumed, but only the search action submits.
        editText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitKeyword();
            }
            return true;
        });
    }

    private void submitKeyword() {
        KeyboardUtils.INSTANCE.hideKeyboard(SearchView.this);
        // Clearing focus runs the edit text's focus-lost branch, so the keyboard is hidden from
        // both paths.
        clearFocus();
        submitListener.onSubmit(getKeyword());
    }

    public void appendSpaceToKeyword() {
        // Works on the trimmed text, so "rice  " becomes "rice ", while empty or all-space text is
        // left unchanged.
        String keyword = getKeyword();
        if (!TextUtils.isEmpty(keyword)) {
            if (keyword.endsWith(" ")) {
                setKeyword(keyword);
            } else {
                setKeyword(keyword + " ");
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The edit text becomes non-focusable, so a tap runs the listener instead of opening the
        // keyboard, and the focus handler no longer fires on taps.
        editText.setOnClickListener(l);
        editText.setFocusable(false);
    }

    /**
     * Receives the trimmed keyword when the keyboard's search action is pressed.
     */
    public interface OnSubmitListener {
        void onSubmit(String keyword);
    }
}
