/*
 * Compact slot for one cookplan entry: bind shows the entry's recipe image and a cross icon, hides
 * the search placeholder, and outlines the slot when the entry holds the given recipe.
 * showEmptyState swaps back to a dotted placeholder with no text or click action. Taps on the
 * image and the cross go to listener objects built from the Callback and that entry, and either
 * method may be called again to switch the slot's state.
 */
package com.torvera.android.ui.views.cookplan_tray;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvera.android.entity.Cookplan;
import com.torvera.android.entity.Recipe;
import imageloader.ImageLoader;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.torvera.recipe.R;

import com.torvera.android.ui.commons.utils.view.ViewUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CookplanMiniView extends ConstraintLayout {
    private HashMap _$_findViewCache;

    public interface Callback {
        void onCookplanClicked(Cookplan cookplan);

        void onCookplanRemoved(Cookplan cookplan);

        void onRecipeAdded(Recipe recipe);
    }

    // Looks up child views once and keeps them by id.
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A null result is stored as well, yet still reads back as null, so an id that is not
        // found is searched again on the next call.
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public CookplanMiniView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflating with this as the parent makes the layout's views children of this slot, which
        // is where findViewById in the cache searches.
        View.inflate(context, R.layout.view_cookplan_mini, this);
    }

    public final void bind(Cookplan cookplan, Callback listener, Recipe recipe) {
        // Every argument must be non-null; Intrinsics throws before any view changes.
        Intrinsics.checkParameterIsNotNull(cookplan, "cookplan");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        Intrinsics.checkParameterIsNotNull(recipe, "recipe");
        // bind undoes showEmptyState: the cross and image are made visible and the placeholder
        // gone, so a slot that was empty can be reused for an entry.
        TextView iconicFontTextView = (TextView) _$_findCachedViewById(R.id.crossIcon);
        Intrinsics.checkExpressionValueIsNotNull(iconicFontTextView, "crossIcon");
        ViewUtils.visible(iconicFontTextView);
        ImageView roundedRatioImageView = (ImageView) _$_findCachedViewById(R.id.recipeImage);
        Intrinsics.checkExpressionValueIsNotNull(roundedRatioImageView, "recipeImage");
        ViewUtils.visible(roundedRatioImageView);
        TextView iconicFontTextView2 = (TextView) _$_findCachedViewById(R.id.searchViewIconText);
        Intrinsics.checkExpressionValueIsNotNull(iconicFontTextView2, "searchViewIconText");
        ViewUtils.gone(iconicFontTextView2);
        View _$_findCachedViewById = _$_findCachedViewById(R.id.borderBackGround);
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById, "borderBackGround");
        // The border marks the cookplan entry that holds the selected recipe.
        ViewUtils.visibleIf(_$_findCachedViewById, Intrinsics.areEqual((Object) cookplan.getRecipe().getId(), (Object) recipe.getId()));
        ((ImageView) _$_findCachedViewById(R.id.recipeImage)).setOnClickListener(new MiniRecipeImageClickListener(listener, cookplan));
        ((TextView) _$_findCachedViewById(R.id.crossIcon)).setOnClickListener(new MiniCrossIconClickListener(listener, cookplan));
        // The click listeners set just above replace any from an earlier bind, so each tap reports
        // the entry from the latest call.
        ImageLoader.Companion companion = ImageLoader.Companion;
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // Glide's RoundedCorners(16) rounds the image with a 16 pixel radius; the square
        // placeholder shows while the recipe image loads.
        companion.get(context).load(cookplan.getRecipe().getImage()).placeholder(R.drawable.placeholder_recipe_square).transform(new RoundedCorners(16))
                .into((ImageView) _$_findCachedViewById(R.id.recipeImage));
    }

    // Bits of mask pick which arguments fall back to their defaults.
    public CookplanMiniView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // With mask 4 from the two-argument constructor, defStyleAttr becomes 0 and attributeSet
        // is kept.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CookplanMiniView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public final void showEmptyState() {
        View _$_findCachedViewById = _$_findCachedViewById(R.id.borderBackGround);
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById, "borderBackGround");
        // The border is hidden with gone, so an empty slot never looks selected.
        ViewUtils.gone(_$_findCachedViewById);
        TextView iconicFontTextView = (TextView) _$_findCachedViewById(R.id.crossIcon);
        Intrinsics.checkExpressionValueIsNotNull(iconicFontTextView, "crossIcon");
        // Cross and image turn invisible, not gone, so they still take up layout space; their
        // earlier listeners and loaded image stay attached.
        ViewUtils.invisible(iconicFontTextView);
        ImageView roundedRatioImageView = (ImageView) _$_findCachedViewById(R.id.recipeImage);
        Intrinsics.checkExpressionValueIsNotNull(roundedRatioImageView, "recipeImage");
        ViewUtils.invisible(roundedRatioImageView);
        TextView iconicFontTextView2 = (TextView) _$_findCachedViewById(R.id.searchViewIconText);
        Intrinsics.checkExpressionValueIsNotNull(iconicFontTextView2, "searchViewIconText");
        ViewUtils.visible(iconicFontTextView2);
        ((TextView) _$_findCachedViewById(R.id.searchViewIconText)).setBackgroundResource(R.drawable.dotted_circular);
        TextView iconicFontTextView3 = (TextView) _$_findCachedViewById(R.id.searchViewIconText);
        Intrinsics.checkExpressionValueIsNotNull(iconicFontTextView3, "searchViewIconText");
        // The text is cleared so only the dotted background set just above shows, and the next
        // line removes the listener, so tapping the empty slot does nothing here.
        iconicFontTextView3.setText("");
        ((TextView) _$_findCachedViewById(R.id.searchViewIconText)).setOnClickListener(null);
    }
}
