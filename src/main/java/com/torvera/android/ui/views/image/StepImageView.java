/*
 * A clickable, focusable frame that inflates a layout holding a rounded image and a progress bar.
 * setImage loads a RecipeImage into the rounded image through ImageLoader, with a camera drawable
 * as placeholder. setLoading dims that image to half opacity and shows the progress bar while
 * loading, and restores both otherwise. Children are found through a per-instance id cache, which
 * only works after the constructor has inflated the layout.
 */
package com.torvera.android.ui.views.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.torvera.android.ui.commons.utils.views.ViewUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import app.core.common.entity.RecipeImage;
import app.core.common.support.image.ImageExtensions;
import imageloader.ImageLoader;
import app.core.resources.DrawableRes;
import app.core.resources.IdRes;
import app.core.resources.LayoutRes;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StepImageView extends FrameLayout {
    /**
     * Created on first lookup; maps a view id to its child. A stored null reads back as a miss, so
     * that id is searched again.
     */
    private HashMap viewCache;

    public StepImageView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 drops attrs and bit 4 zeroes defStyleAttr; the two-argument constructor passes
        // mask 4, keeping attrs and using style 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public StepImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public StepImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(context).inflate(LayoutRes.step_image_view, this, true);
        // The frame as a whole takes taps and focus, not only the children inside it.
        setClickable(true);
        setFocusable(true);
    }

    public final void setLoading(boolean shouldShow) {
        if (shouldShow) {
            RoundedImageView roundedImageView = (RoundedImageView) findCachedViewById(IdRes.btnChoosePicture);
            Intrinsics.checkExpressionValueIsNotNull(roundedImageView, "btnChoosePicture");
            // Half opacity marks the image as busy while the progress bar is shown; the other
            // branch restores full opacity.
            roundedImageView.setAlpha(0.5f);
        } else {
            RoundedImageView roundedImageView = (RoundedImageView) findCachedViewById(IdRes.btnChoosePicture);
            Intrinsics.checkExpressionValueIsNotNull(roundedImageView, "btnChoosePicture");
            roundedImageView.setAlpha(1.0f);
        }
        ProgressBar progressBar = (ProgressBar) findCachedViewById(IdRes.loadingImage);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "loadingImage");
        ViewUtils.setVisible((View) progressBar, shouldShow);
    }

    public final void setImage(RecipeImage image) {
        // A null image and one whose isEmpty() is true both become null, so the two cases take the
        // same load(null) path, with the camera drawable as placeholder.
        RecipeImage it = image;
        boolean hasContent = false;
        if (it != null) {
            if (!it.isEmpty()) {
                hasContent = true;
            }
        }
        if (!hasContent) {
            it = null;
        }
        ImageLoader.Companion companion = ImageLoader.Companion;
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        ImageExtensions.into$default(companion.with(context).load(it).placeholder((int) DrawableRes.ic_photo_camera_black), (RoundedImageView) findCachedViewById(IdRes.btnChoosePicture), null, 2, null);
    }

    /**
     * Serves a child from the cache and only falls back to findViewById on a miss, storing what it
     * found.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        view = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), view);
        return view;
    }
}
