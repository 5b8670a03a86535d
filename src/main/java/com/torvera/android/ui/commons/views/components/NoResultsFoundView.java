package com.torvera.android.ui.commons.views.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import kotlin.jvm.b.j_2;

import shared.app.uicommons.Ids;
import shared.app.uicommons.Layouts;
import shared.app.uicommons.Strings;

/**
 * Vertical, centered, full-size message shown when a search returns nothing.
 */
public final class NoResultsFoundView extends LinearLayout {
    private HashMap cachedViews;

    public NoResultsFoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        j_2.b(context, "context");
        View.inflate(context, Layouts.view_no_results_found, this);
        setOrientation(1);
        // Both dimensions are set to MATCH_PARENT here, in the constructor.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        setGravity(17);
    }

    public final void setQuery(String query) {
        j_2.b(query, "query");
        TextView textView = (TextView) findCachedViewById(Ids.noResultsFoundTextView);
        j_2.a(textView, "noResultsFoundTextView");
        d.k.b.b_2 phrase = d.k.b.b_2.a((View) this, Strings.no_results_found);
        // The query fills the "query" key of the no_results_found string before it is shown.
        phrase.a("query", (CharSequence) query);
        textView.setText(phrase.a());
        // Setting a query always makes the view visible, even if it was hidden before.
        setVisibility(0);
    }

    public NoResultsFoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public NoResultsFoundView(Context context, AttributeSet attrs, int defStyleAttr, int mask, kotlin.jvm.b.g_2 marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Same cache as EmptyView: entries are never removed, and ids not found are looked up again on
     * each call.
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
