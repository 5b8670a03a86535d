/*
 * An ImageView that shows its image clipped to an oval filling the canvas. It can first fill that
 * oval with the paint of a MultiDrawable, which it also sets as its image. onDraw rebuilds the
 * oval from the canvas size on each frame, paints it when a MultiDrawable is set, then clips to it
 * before ImageView draws the image.
 */
package com.torvera.android.ui.views.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class CircularCompoundImage extends ImageView {
    /**
     * The bounds and path are kept as fields and reset on each frame, so onDraw allocates no new
     * objects.
     */
    private final RectF clipBounds = new RectF();
    private final Path clipPath = new Path();
    private MultiDrawable multiDrawable;

    public CircularCompoundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        // Below API 18 clipPath is not supported on a hardware-accelerated canvas, so the view is
        // drawn in a software layer there.
        if (Build.VERSION.SDK_INT < 18) {
            // 1 = LAYER_TYPE_SOFTWARE
            setLayerType(1, null);
        }
    }

    public final void setMultiDrawable(MultiDrawable multiDrawable) {
        Intrinsics.checkParameterIsNotNull(multiDrawable, "multiDrawable");
        this.multiDrawable = multiDrawable;
        setImageDrawable(multiDrawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (canvas != null) {
            this.clipPath.reset();
            RectF rectF = this.clipBounds;
            rectF.set(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight());
            this.clipPath.addOval(rectF, Path.Direction.CW);
            MultiDrawable drawable = this.multiDrawable;
            if (drawable != null) {
                canvas.drawPath(this.clipPath, drawable.getPaint());
            }
            canvas.clipPath(this.clipPath);
            super.onDraw(canvas);
        }
    }
}
