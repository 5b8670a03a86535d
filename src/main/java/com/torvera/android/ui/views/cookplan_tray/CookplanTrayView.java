/*
 * Card with a title, an action button and three CookplanMiniView slots that bindCookplan fills
 * from a list of cookplan entries and a selected recipe. A plan of three or more entries counts as
 * full. A full plan, or one that already holds the recipe, gets a gray button whose listener is
 * told whether the plan is full. Otherwise the button is orange and its listener receives the
 * Callback and the recipe. The first three entries go to the slots in order, and any slot without
 * an entry shows its empty state.
 */
package com.torvera.android.ui.views.cookplan_tray;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.torvera.android.entity.Cookplan;
import com.torvera.android.entity.Recipe;
import com.torvera.recipe.R;

import com.torvera.android.ui.commons.utils.view.ViewUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CookplanTrayView extends CardView {
    private HashMap _$_findViewCache;

    // Looks up child views once and keeps them by id.
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public CookplanTrayView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        View.inflate(context, R.layout.view_cookplan_tray, this);
    }

    public final void enableCookButton() {
        // Only enables the button; its color, text and listener stay as the last bindCookplan left
        // them.
        Button button = (Button) _$_findCachedViewById(R.id.cookedBtn);
        Intrinsics.checkExpressionValueIsNotNull(button, "cookedBtn");
        button.setEnabled(true);
    }

    public final void show() {
        // 0 is View.VISIBLE, so reveal runs only when the tray is not already visible.
        if (getVisibility() != 0) {
            ViewUtils.reveal(this);
        }
    }

    // Bits of mask pick which arguments fall back to their defaults.
    public CookplanTrayView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CookplanTrayView(Context context, AttributeSet attributeSet) {
        // Mask 4 makes defStyleAttr 0 while the given attributeSet is kept.
        this(context, attributeSet, 0, 4, null);
    }

    public final void bindCookplan(List<Cookplan> cookplan, Recipe selectedRecipe, CookplanMiniView.Callback callback) {
        Intrinsics.checkParameterIsNotNull(cookplan, "cookplan");
        Intrinsics.checkParameterIsNotNull(selectedRecipe, "selectedRecipe");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // Full at three or more entries, matching the three slots; entries past the third are
        // never drawn.
        boolean isCookplanFull = cookplan.size() >= 3;
        Iterable<Cookplan> iterable = cookplan;
        // collectionSizeOrDefault returns the list's size here, falling back to 10 only for
        // iterables that are not collections, so the id list is presized.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Cookplan c : iterable) {
            arrayList.add(c.getRecipe().getId());
        }
        // contains uses equals, so a selected recipe with a null id matches an entry whose recipe
        // id is also null.
        boolean contains = ((List) arrayList).contains(selectedRecipe.getId());
        Button button = (Button) _$_findCachedViewById(R.id.cookedBtn);
        Intrinsics.checkExpressionValueIsNotNull(button, "cookedBtn");
        // The button is enabled in every case; the blocked state is shown only by the gray tint,
        // the gray text and the other listener, and the label is always the add-to-plan text.
        button.setEnabled(true);
        ((Button) _$_findCachedViewById(R.id.cookedBtn)).setText(R.string.cookplan_add_to_plan);
        // Full wins over contains: three entries that include the selected recipe show the full
        // title, not the added one.
        if (isCookplanFull) {
            ((TextView) _$_findCachedViewById(R.id.titleText)).setText(R.string.cookplan_tray_cookplan_full);
        } else if (contains) {
            ((TextView) _$_findCachedViewById(R.id.titleText)).setText(R.string.cookplan_tray_added_text);
        } else {
            TextView iconicFontTextView = (TextView) _$_findCachedViewById(R.id.titleText);
            iconicFontTextView.setText(R.string.cookplan_tray_add_recipe);
        }
        if (isCookplanFull || contains) {
            ViewCompat.setBackgroundTintList((Button) _$_findCachedViewById(R.id.cookedBtn), ContextCompat.getColorStateList(getContext(), R.color.gray_bg));
            ((Button) _$_findCachedViewById(R.id.cookedBtn)).setTextColor(ContextCompat.getColor(getContext(), R.color.dark_gray));
            ((Button) _$_findCachedViewById(R.id.cookedBtn)).setOnClickListener(new TrayDisabledClickListener(this, isCookplanFull));
        } else {
            ViewCompat.setBackgroundTintList((Button) _$_findCachedViewById(R.id.cookedBtn), ContextCompat.getColorStateList(getContext(), R.color.orange));
            ((Button) _$_findCachedViewById(R.id.cookedBtn)).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            ((Button) _$_findCachedViewById(R.id.cookedBtn)).setOnClickListener(new TrayAddRecipeClickListener(this, callback, selectedRecipe));
        }
        // getOrNull gives null past the end; for example, a list of one entry fills the first slot
        // and leaves the second and third empty.
        Cookplan firstCookplan = CollectionsKt.getOrNull(cookplan, 0);
        Cookplan secondCookplan = CollectionsKt.getOrNull(cookplan, 1);
        Cookplan thirdCookplan = CollectionsKt.getOrNull(cookplan, 2);
        // Each slot is bound or emptied on every call, so a slot that showed an entry falls back
        // to its empty state when the list shrinks.
        if (firstCookplan != null) {
            ((CookplanMiniView) _$_findCachedViewById(R.id.firstCookplan)).bind(firstCookplan, callback, selectedRecipe);
        } else {
            ((CookplanMiniView) _$_findCachedViewById(R.id.firstCookplan)).showEmptyState();
        }
        if (secondCookplan != null) {
            ((CookplanMiniView) _$_findCachedViewById(R.id.secondCookplan)).bind(secondCookplan, callback, selectedRecipe);
        } else {
            ((CookplanMiniView) _$_findCachedViewById(R.id.secondCookplan)).showEmptyState();
        }
        if (thirdCookplan != null) {
            ((CookplanMiniView) _$_findCachedViewById(R.id.thirdCookplan)).bind(thirdCookplan, callback, selectedRecipe);
        } else {
            ((CookplanMiniView) _$_findCachedViewById(R.id.thirdCookplan)).showEmptyState();
        }
    }
}
