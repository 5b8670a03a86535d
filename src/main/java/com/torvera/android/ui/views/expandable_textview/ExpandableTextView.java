/*
 * A LinearLayout that inflates a layout with a text view and a "more" label, fills both with the
 * strings given to setText, and can later lift the text view's line limit and ellipsizing so the
 * full text shows. setText finds both children through a per-instance id-to-view cache and posts
 * an ExpandRunnable, built from this view, the duration and the callback, onto the text view's
 * queue. expand() is private, and code outside the class reaches it only through access$expand.
 * The constructor must have inflated the layout before setText, because every lookup searches the
 * inflated children.
 */
package com.torvera.android.ui.views.expandable_textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.resources.IdRes;
import app.core.resources.LayoutRes;
import app.core.resources.StringRes;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExpandableTextView extends LinearLayout {
    /**
     * Created on first lookup; maps a view id to the child found for it. A null result is stored
     * too, but get then returns null, so that id is searched again next time.
     */
    private HashMap viewCache;

    // Fills in the default for each argument whose bit is set in mask.
    public static void setText$default(ExpandableTextView view, String expandableText, String moreText, Function0 onExpanded, long animationDuration, int mask, Object marker) {
        // Bit 1, for expandableText, is never tested, so the caller's text is always used; e.g.
        // mask 6 replaces moreText and onExpanded but keeps the given animationDuration.
        if ((mask & 2) != 0) {
            moreText = view.getResources().getString(StringRes.hint_desc_recipe);
            Intrinsics.checkExpressionValueIsNotNull(moreText, "resources.getString(R.string.hint_desc_recipe)");
        }
        String resolvedMoreText = moreText;
        if ((mask & 4) != 0) {
            onExpanded = DefaultLambdas.INSTANCE;
        }
        Function0 resolvedOnExpanded = onExpanded;
        if ((mask & 8) != 0) {
            animationDuration = 200;
        }
        view.setText(expandableText, resolvedMoreText, resolvedOnExpanded, animationDuration);
    }

    /**
     * Serves a child from the cache and only falls back to findViewById on a miss, storing what it
     * found.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        view = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), view);
        return view;
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 drops attrs and bit 4 zeroes defStyleAttr; the two-argument constructor passes
        // mask 4, so it keeps attrs and uses style 0. The marker is not read.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflating here creates the children that setText and expand look up by id.
        inflate(context, LayoutRes.view_expandable_text, this);
    }

    public final void setText(String expandableText, String moreText, Function0<Unit> onExpanded, long animationDuration) {
        Intrinsics.checkParameterIsNotNull(expandableText, "expandableText");
        Intrinsics.checkParameterIsNotNull(moreText, "moreText");
        Intrinsics.checkParameterIsNotNull(onExpanded, "onExpanded");
        TextView expandableTextView = (TextView) _$_findCachedViewById(IdRes.expandableTextView);
        Intrinsics.checkExpressionValueIsNotNull(expandableTextView, "expandableTextView");
        expandableTextView.setText(expandableText);
        TextView moreTextView = (TextView) _$_findCachedViewById(IdRes.moreTextView);
        Intrinsics.checkExpressionValueIsNotNull(moreTextView, "moreTextView");
        // The text view is then fetched again (served from the cache) and the ExpandRunnable is
        // posted to it, so that work runs later from the view's message queue rather than inside
        // this call.
        moreTextView.setText(moreText);
        ((TextView) _$_findCachedViewById(IdRes.expandableTextView)).post(new ExpandRunnable(this, animationDuration, onExpanded));
    }

    // Lets helper classes in this package reach the private expand().
    public static final void access$expand(ExpandableTextView view) {
        view.expand();
    }

    /**
     * Turns off text selection, raises the line limit to Integer.MAX_VALUE and clears ellipsizing,
     * so the whole text is drawn with no cut-off.
     */
    private final void expand() {
        TextView expandableTextView = (TextView) _$_findCachedViewById(IdRes.expandableTextView);
        expandableTextView.setTextIsSelectable(false);
        expandableTextView.setMaxLines(Integer.MAX_VALUE);
        expandableTextView.setEllipsize(null);
    }
}
