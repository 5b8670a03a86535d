/*
 * Card that inflates the intro layout into itself and hooks its close and add-to-cookplan buttons
 * to listener objects that are given this view. Callers store a Callback through setCallbacks;
 * show reveals the card only when it is not already visible, and dismissView lets outside code run
 * the private hide.
 */
package com.torvera.android.ui.views.cookplan_tray;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.torvera.recipe.R;

import com.torvera.android.ui.commons.utils.view.ViewUtils;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CookplanIntroView extends CardView {
    private HashMap _$_findViewCache;
    private Callback callbacks;

    public interface Callback {
        void onAddToCookplanClicked();

        void onCloseClicked();
    }

    // Looks up child views once and keeps them by id.
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A missing id caches null, so get keeps returning null and findViewById runs again on
        // every call for that id.
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public CookplanIntroView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflating with this as the parent adds the layout's children here, which calls
        // onViewAdded for each one.
        View.inflate(context, R.layout.view_cookplan_intro, this);
    }

    public final Callback getCallbacks() {
        return this.callbacks;
    }

    @Override
    public void onViewAdded(View view) {
        // Runs once per added child, so the two listeners are set again each time; the button
        // lookups come from the cache after the first one that finds them.
        super.onViewAdded(view);
        ((AppCompatButton) _$_findCachedViewById(R.id.cookplanIntroCloseBtn)).setOnClickListener(new IntroCloseClickListener(this));
        ((AppCompatButton) _$_findCachedViewById(R.id.cookplanIntroAddToCookplanBtn)).setOnClickListener(new IntroAddToCookplanClickListener(this));
    }

    public final void setCallbacks(Callback callback) {
        this.callbacks = callback;
    }

    public final void show() {
        // 0 is View.VISIBLE, so a second call on a card that is already shown does nothing.
        if (getVisibility() != 0) {
            ViewUtils.reveal(this);
        }
    }

    // Bits of mask pick which arguments fall back to their defaults.
    public CookplanIntroView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example mask 4 keeps attributeSet and sets defStyleAttr to 0; mask 6 also sets
        // attributeSet to null.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CookplanIntroView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    private final void hide() {
        ViewUtils.dismiss(this);
    }

    // Lets the click listeners reach the private hide().
    public static final void dismissView(CookplanIntroView cookplanIntroView) {
        cookplanIntroView.hide();
    }
}
