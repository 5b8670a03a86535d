/*
 * Icon text view that shows a rank. Ranks 1 to 3 get their IconType icon text with gold, silver or
 * bronze colour resources. Any other rank is shown as its number with the gray colour resource.
 * The constructor sets a bold typeface and gravity 17.
 */
package com.torvera.android.ui.commons.views.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.hotchpotch.iconicfontengine.widget.IconicFontTextView;

import kotlin.jvm.b.j_2;

import shared.app.core.ui.widgets.iconic.icons.IconType;
import shared.app.uicommons.Colors;

public final class RankIcon extends IconicFontTextView {
    public RankIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        j_2.b(context, "context");
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(17);
    }

    public final void setRank(int rank) {
        // Each case sets both text and colour, so a view reused for a different rank never keeps
        // the previous colour.
        switch (rank) {
            case 1:
                setText(IconType.RANK1.getIconText());
                setTextColor(b.h.a.b_2.a(getContext(), Colors.gold));
                return;
            case 2:
                setText(IconType.RANK2.getIconText());
                setTextColor(b.h.a.b_2.a(getContext(), Colors.silver));
                return;
            case 3:
                setText(IconType.RANK3.getIconText());
                setTextColor(b.h.a.b_2.a(getContext(), Colors.bronze));
                return;
            default:
                // Example: 4, 0 and -1 all reach this branch and show "4", "0" and "-1".
                setText(String.valueOf(rank));
                setTextColor(b.h.a.b_2.a(getContext(), Colors.gray));
                return;
        }
    }

    public RankIcon(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public RankIcon(Context context, AttributeSet attrs, int defStyleAttr, int mask, kotlin.jvm.b.g_2 marker) {
        // Mask 4 from the two-argument constructor replaces defStyleAttr with android's
        // textViewStyle attribute and keeps attrs.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? android.R.attr.textViewStyle : defStyleAttr);
    }
}
