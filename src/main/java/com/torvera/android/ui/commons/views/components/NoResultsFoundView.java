/*
 * Shows a centred message saying a search query found no results. The constructor inflates
 * view_no_results_found into this vertical LinearLayout and sets match-parent layout params and
 * centre gravity. setQuery formats the no_results_found string with Phrase, filling its query key
 * with the given text. It then puts the result into the text view and makes the whole view
 * visible. Child views are looked up through a per-id cache.
 */
package com.torvera.android.ui.commons.views.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import com.squareup.phrase.Phrase;
import com.torvera.android.ui.commons.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NoResultsFoundView extends LinearLayout {
    private HashMap cachedViews;

    public NoResultsFoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        View.inflate(context, R.layout.view_no_results_found, this);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setGravity(Gravity.CENTER);
    }

    public final void setQuery(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        TextView textView = (TextView) findCachedViewById(R.id.noResultsFoundTextView);
        Intrinsics.checkNotNullExpressionValue(textView, "noResultsFoundTextView");
        // Phrase expects the no_results_found string to contain a query key, so the put on the
        // next line has a key to fill.
        Phrase phrase = Phrase.from((View) this, R.string.no_results_found);
        phrase.put("query", (CharSequence) query);
        textView.setText(phrase.format());
        // Visibility is only ever set to visible in this class, so hiding the view again is up to
        // the caller.
        setVisibility(View.VISIBLE);
    }

    public NoResultsFoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public NoResultsFoundView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask 4 from the two-argument constructor replaces defStyleAttr with 0 and keeps attrs.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Caches findViewById results per id; a null result is stored, but it is looked up again on
     * the next call because only non-null hits return early.
     */
    public View findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        this.cachedViews.put(Integer.valueOf(id), foundView);
        return foundView;
    }
}
