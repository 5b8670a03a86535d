/*
 * Inflates an empty-state layout with an icon, a title, a subtitle and an action button. It fills
 * them from XML attributes and lets code change them later. setupCustomAttrs reads each attribute
 * from a styled array and, apart from colour and visibility, touches a child only when its
 * attribute is present. Every child lookup goes through findCachedViewById, which stores
 * findViewById results per id in a lazily created HashMap. The CharSequence setters set both text
 * and visibility, and the resource-id setters resolve the string and delegate to them.
 */
package com.torvera.android.ui.commons.views.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.hotchpotch.iconicfontengine.widget.IconicFontTextView;

import java.util.HashMap;

import kotlin.jvm.b.j_2;
import kotlin.n;

import shared.app.core.ui.widgets.iconic.icons.IconType;
import shared.app.uicommons.Ids;
import shared.app.uicommons.Layouts;
import shared.app.uicommons.Styleables;

public final class EmptyView extends LinearLayout {
    /**
     * Null until the first findCachedViewById call, then maps each view id to the view found for
     * it.
     */
    private HashMap cachedViews;

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        j_2.b(context, "context");
        // Inflation has to come before setupCustomAttrs, because the attribute step looks up
        // children that exist only after this line.
        View.inflate(context, Layouts.view_empty, this);
        setupCustomAttrs(attrs);
    }

    @SuppressLint({"Recycle"})
    private final void setupCustomAttrs(AttributeSet attrs) {
        // With no attributes, as for a view built in code, nothing is read and the layout's own
        // texts stay as they are.
        if (attrs != null) {
            Context context = getContext();
            int[] styleable = Styleables.EmptyView;
            // The constructor's defStyleAttr is not passed on; 0 is used for both style arguments.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable, 0, 0);
            try {
                String iconText = typedArray.getString(Styleables.EmptyView_emptyIconText);
                if (iconText != null) {
                    TextView iconTextView = (IconicFontTextView) findCachedViewById(Ids.iconText);
                    j_2.a(iconTextView, "iconText");
                    iconTextView.setText(iconText);
                }
                String titleText = typedArray.getString(Styleables.EmptyView_emptyTitleText);
                if (titleText != null) {
                    TextView titleTextView = (TextView) findCachedViewById(Ids.titleText);
                    j_2.a(titleTextView, "titleText");
                    titleTextView.setText(titleText);
                }
                String subtitleText = typedArray.getString(Styleables.EmptyView_emptySubtitleText);
                if (subtitleText != null) {
                    TextView subtitleTextView = (TextView) findCachedViewById(Ids.subtitleText);
                    j_2.a(subtitleTextView, "subtitleText");
                    subtitleTextView.setText(subtitleText);
                }
                String actionButtonText = typedArray.getString(Styleables.EmptyView_emptyActionButtonTitleText);
                if (actionButtonText != null) {
                    TextView actionButton = (TextView) findCachedViewById(Ids.actionButton);
                    j_2.a(actionButton, "actionButton");
                    actionButton.setText(actionButtonText);
                }
                // A colour of 0 counts as unset: a missing emptyActionButtonColor gives 0, which
                // becomes null and leaves the button background alone, while any other value is
                // applied.
                Integer actionButtonColor = Integer.valueOf(typedArray.getColor(Styleables.EmptyView_emptyActionButtonColor, 0));
                if (!(actionButtonColor.intValue() != 0)) {
                    actionButtonColor = null;
                }
                if (actionButtonColor != null) {
                    int color = actionButtonColor.intValue();
                    ((TextView) findCachedViewById(Ids.actionButton)).setBackgroundColor(color);
                }
                // emptyActionButtonShow defaults to true, so for any non-null attrs the button
                // gets visibility 0 unless the attribute is false, which gives 8, provided no
                // earlier step threw.
                boolean actionButtonShow = typedArray.getBoolean(Styleables.EmptyView_emptyActionButtonShow, true);
                TextView actionButtonView = (TextView) findCachedViewById(Ids.actionButton);
                j_2.a(actionButtonView, "actionButton");
                actionButtonView.setVisibility(!actionButtonShow ? 8 : 0);
            } catch (Throwable e) {
                // Errors while reading the attributes are ignored.
            } finally {
                // The finally recycles the array on every path, including when an exception was
                // caught and ignored.
                typedArray.recycle();
            }
        }
    }

    public final void setActionButtonBackground(int drawableId) {
        ((TextView) findCachedViewById(Ids.actionButton)).setBackgroundResource(drawableId);
    }

    public final void setActionButtonClickListener(kotlin.jvm.a.b_2<? super View, n> listener) {
        j_2.b(listener, "listener");
        ((TextView) findCachedViewById(Ids.actionButton)).setOnClickListener(new ActionButtonClickListener(listener));
    }

    /**
     * getString yields a non-null string here, so the CharSequence overload always sets the
     * button's visibility to 0.
     */
    public final void setActionButtonText(int textId) {
        setActionButtonText((CharSequence) getContext().getString(textId));
    }

    public final void setIcon(IconType icon) {
        j_2.b(icon, "icon");
        TextView iconText = (IconicFontTextView) findCachedViewById(Ids.iconText);
        j_2.a(iconText, "iconText");
        iconText.setText(icon.getIconText());
    }

    public final void setSubtitleText(int textId) {
        setSubtitleText((CharSequence) getContext().getString(textId));
    }

    public final void setTitleText(int textId) {
        setTitleText((CharSequence) getContext().getString(textId));
    }

    public final void setActionButtonText(CharSequence text) {
        TextView actionButton = (TextView) findCachedViewById(Ids.actionButton);
        // A null text sets visibility 8, and any non-null value sets 0 before the text is applied;
        // the subtitle and title setters below follow the same rule.
        int visibility = text == null ? 8 : 0;
        actionButton.setVisibility(visibility);
        actionButton.setText(text);
    }

    public final void setSubtitleText(CharSequence text) {
        TextView subtitleText = (TextView) findCachedViewById(Ids.subtitleText);
        int visibility = text == null ? 8 : 0;
        subtitleText.setVisibility(visibility);
        subtitleText.setText(text);
    }

    public final void setTitleText(CharSequence text) {
        TextView titleText = (TextView) findCachedViewById(Ids.titleText);
        int visibility = text == null ? 8 : 0;
        titleText.setVisibility(visibility);
        titleText.setText(text);
    }

    public EmptyView(Context context, AttributeSet attributeSet) {
        // Mask 4 makes the full constructor use 0 for defStyleAttr while keeping attributeSet.
        this(context, attributeSet, 0, 4, null);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr, int mask, kotlin.jvm.b.g_2 marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * A miss calls findViewById and stores the result even when it is null; a stored null is
     * looked up again on the next call, because only non-null hits return early.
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
