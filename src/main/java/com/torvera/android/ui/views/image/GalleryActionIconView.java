/*
 * An icon-font text view that shows one glyph for a gallery action and is always as tall as it is
 * wide. setActionIcon picks the glyph from the MediaItem's type, and onMeasure squares the size
 * the parent class measured.
 */
package com.torvera.android.ui.views.image;

import android.content.Context;
import android.util.AttributeSet;

import com.github.hotchpotch.iconicfontengine.widget.IconicFontTextView;

import app.core.common.design.icons.font.glyphs.IconType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryActionIconView extends IconicFontTextView {
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is set to the measured width whatever the height spec allows; e.g. a measured
        // 48x30 becomes 48x48.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public GalleryActionIconView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 drops attrs and bit 4 zeroes defStyleAttr; the two-argument constructor passes
        // mask 4, keeping attrs and using style 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public GalleryActionIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public GalleryActionIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public final void setActionIcon(MediaItem thumbnail) {
        Intrinsics.checkParameterIsNotNull(thumbnail, "thumbnail");
        // camera, gallery and delete map to the camera, image and trash glyphs. Any other type
        // returns without touching the text, so the earlier glyph stays on screen. A null type
        // throws at the switch.
        switch (thumbnail.getType()) {
            case camera:
                setText(IconType.CAMERA.getCode());
                return;
            case gallery:
                setText(IconType.IMAGE.getCode());
                return;
            case delete:
                setText(IconType.TRASH.getCode());
                return;
            default:
                return;
        }
    }
}
