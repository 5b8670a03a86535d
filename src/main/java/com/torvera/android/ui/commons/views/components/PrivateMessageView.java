/*
 * Constraint layout that shows a title and a description on a white background. The constructor
 * inflates private_message_view into itself and then sets the background colour. setMessage
 * resolves two string resource ids and puts them into the title and description text views. It
 * finds those views through the per-id cache in findCachedViewById.
 */
package com.torvera.android.ui.commons.views.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

import androidx.core.content.ContextCompat;

import com.torvera.recipe.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


public final class PrivateMessageView extends ConstraintLayout {
    private HashMap cachedViews;

    public PrivateMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        View.inflate(context, R.layout.private_message_view, this);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    /**
     * The title is set before the description id is resolved, so a description id that getString
     * cannot resolve fails after the new title is already showing.
     */
    public final void setMessage(int titleResId, int descriptionResId) {
        TextView privateMessageTitle = (TextView) findCachedViewById(R.id.privateMessageTitle);
        Intrinsics.checkExpressionValueIsNotNull(privateMessageTitle, "privateMessageTitle");
        privateMessageTitle.setText(getContext().getString(titleResId));
        TextView privateMessageDescription = (TextView) findCachedViewById(R.id.privateMessageDescription);
        Intrinsics.checkExpressionValueIsNotNull(privateMessageDescription, "privateMessageDescription");
        privateMessageDescription.setText(getContext().getString(descriptionResId));
    }

    public PrivateMessageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public PrivateMessageView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask 4 from the two-argument constructor replaces defStyleAttr with 0 and keeps
        // attributeSet.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Lazily creates the map, then returns a cached non-null view or calls findViewById and stores
     * its result, null included; a stored null leads to a fresh lookup each time.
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
