/*
 * Shows an outlined card whose clickable header toggles a text body between shown and hidden while
 * rotating a chevron. The title comes from the ExpandableSectionView_title XML attribute, and the
 * body text is supplied later through setMessage. The expanded flag is false at construction and
 * is the only state. The header click reads it to pick collapse or expand. Each of those starts a
 * 300 ms chevron rotation, sets the body's visibility and then updates the flag.
 */
package com.torvera.android.ui.views.expandabletextview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import databinding.ExpandableSectionBinding;

import com.google.android.material.card.MaterialCardView;

import res.ColorRes;
import res.DimenRes;
import res.Styleable;

import app.ui.extensions.LayoutInflaterExtensionsKtKt;

public final class ExpandableSectionView
extends MaterialCardView {
    private final ExpandableSectionBinding binding;
    private boolean expanded;

    public ExpandableSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ExpandableSectionBinding expandableSectionBinding = ExpandableSectionBinding.inflate(LayoutInflaterExtensionsKtKt.getLayoutInflater(this), this);
        this.binding = expandableSectionBinding;
        int[] styleableAttrs = Styleable.ExpandableSectionView;
        // Reads the styled attributes with no default style attribute or resource, so only values
        // given in the XML or theme apply.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleableAttrs, 0, 0);
        String title = typedArray.getString(Styleable.ExpandableSectionView_title);
        // A missing title attribute falls back to an empty title instead of null text.
        if (title == null) {
            title = "";
        }
        expandableSectionBinding.titleTextView.setText(title);
        // Recycled right after the single read, since the TypedArray must not be used once
        // recycled.
        typedArray.recycle();
        this.setStrokeColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.expandableSectionStroke));
        this.setStrokeWidth(this.getResources().getDimensionPixelSize(DimenRes.expandableSectionStrokeWidth));
        this.setElevation(0.0f);
        // The header, not the whole card, receives clicks, so taps on the body do not toggle.
        expandableSectionBinding.headerView.setOnClickListener(view -> onToggleClick(this, view));
    }

    private final void collapse() {
        ImageView imageView = this.binding.chevronIcon;
        // Collapse animates 180 to 360, and 360 looks the same as 0. Expand animates 0 to 180, so
        // the chevron alternates between two visual positions on each toggle.
        ObjectAnimator animator = this.createChevronAnimator(imageView, 180.0f);
        animator.setDuration(300L);
        animator.start();
        View expandedView = this.binding.expandedTextView;
        // GONE, so the collapsed text takes no space.
        expandedView.setVisibility(View.GONE);
        this.expanded = false;
    }

    private final void expand() {
        ImageView imageView = this.binding.chevronIcon;
        ObjectAnimator animator = this.createChevronAnimator(imageView, 0.0f);
        ExpandableSectionBinding expandableSectionBinding = this.binding;
        animator.setDuration(300L);
        animator.start();
        View expandedView = expandableSectionBinding.expandedTextView;
        // VISIBLE puts the body back in the layout, reversing the GONE set by collapse.
        expandedView.setVisibility(View.VISIBLE);
        this.expanded = true;
    }

    /**
     * The flag decides the direction, and collapse and expand each set the flag afterwards, so
     * repeated clicks alternate.
     */
    private static final void onToggleClick(ExpandableSectionView section, View view) {
        if (section.expanded) {
            section.collapse();
        } else {
            section.expand();
        }
    }

    // Rotates the view by half a turn, starting from the given angle.
    private final ObjectAnimator createChevronAnimator(View view, float rotationAngle) {
        return ObjectAnimator.ofFloat(view, "rotation", new float[]{rotationAngle, rotationAngle + 180.0f});
    }

    /**
     * Sets only the body text; it does not change whether the section is expanded.
     */
    public final void setMessage(CharSequence message) {
        this.binding.expandedTextView.setText(message);
    }
}
