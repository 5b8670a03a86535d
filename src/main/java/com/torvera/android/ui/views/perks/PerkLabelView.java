/*
 * Text label whose whole style is set in code: a single all-caps line, padding, a background
 * drawable, a text appearance and a text color from resources. bind() fills it from a
 * PerkLabelState.
 */
package com.torvera.android.ui.views.perks;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.view.ViewKt;
import androidx.core.widget.TextViewCompat;

import app.ui.extensions.TextExtensionsKt;
import app.ui.extensions.TextViewExtensionsKt;

import res.Colors;
import res.Dimens;
import res.Drawables;
import res.Styles;

import state.PerkLabelState;

public final class PerkLabelView extends AppCompatTextView {
    public PerkLabelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setMaxLines(1);
        setAllCaps(true);
        int dimensionPixelSize = getResources().getDimensionPixelSize(Dimens.labelPaddingHorizontal);
        int dimensionPixelSize2 = getResources().getDimensionPixelSize(Dimens.labelPaddingVertical);
        // The horizontal value is used for both left and right, and the vertical value for both
        // top and bottom.
        setPadding(dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize2);
        setBackgroundResource(Drawables.labelBackground);
        TextViewCompat.setTextAppearance(this, Styles.labelTextAppearance);
        // The color is set after the text appearance so that any color inside the style cannot
        // replace it.
        TextViewExtensionsKt.setTextColorRes(this, Colors.labelTextColor);
    }

    public final void bind(PerkLabelState state) {
        // Only text and visibility change here, so bind can be called repeatedly without undoing
        // the styling set in the constructor.
        TextExtensionsKt.setTextResolved(this, state.getText());
        ViewKt.setVisible(this, state.isVisible());
    }
}
