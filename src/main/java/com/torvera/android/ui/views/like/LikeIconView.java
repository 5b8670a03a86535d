/*
 * Heart icon with an optional like count that a caller updates through updateLikeState. The
 * constructor resolves default off and on colours. Only when an attribute set is given does setup
 * inflate the layout, read the size, colour and count-visibility attributes, and install the click
 * listener. updateLikeState stores the liked flag, repaints the icon through updateIcon, and shows
 * or hides the count; setColours swaps both colours and repaints.
 */
package com.torvera.android.ui.views.like;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvera.android.network.http.HttpErrorMessages;
import com.torvera.android.ui.commons.utils.extensions.ViewUtils;
import com.torvera.android.ui.commons.views.helpers.ToastHelper;
import com.github.hotchpotch.iconicfontengine.widget.IconicFontTextView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import shared.app.core.design.icons.font.types.IconType;
import shared.app.ui.AnimRes;
import shared.app.ui.ColorRes;
import shared.app.ui.DimenRes;
import shared.app.ui.IdRes;
import shared.app.ui.LayoutRes;
import shared.app.ui.StyleableRes;

public final class LikeIconView extends LinearLayout implements LikeView {

    public static final Companion Companion = new Companion(null);

    /**
     * Starts as DefaultLikeClickCallback until the owner of the view replaces it.
     */
    private Function0<Unit> onLikeClickCallback;

    /**
     * Resolved colour ints, not resource ids; the off colour is also used for the count text
     * whether or not the item is liked.
     */
    private int colourOff;

    /**
     * Used for the icon only while liked.
     */
    private int colourOn;

    /**
     * Read once in setup; when false the count never becomes visible, even for a positive count.
     */
    private boolean displayLikeCountText;

    private boolean liked;

    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public Function0<Unit> getOnLikeClickCallback() {
        return this.onLikeClickCallback;
    }

    @Override
    public void setOnLikeClickCallback(Function0<Unit> onLikeClickCallback) {
        this.onLikeClickCallback = onLikeClickCallback;
    }

    public LikeIconView(Context context, AttributeSet attributeSet) {
        // Mask 4 marks only the style attribute as omitted: (4 & 2) is 0, so the attribute set is
        // kept, and (4 & 4) is not, so defStyleAttr becomes 0.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    // Bits 2 and 4 of the mask mark the attribute set and the style attribute as omitted.
    public LikeIconView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public LikeIconView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.onLikeClickCallback = DefaultLikeClickCallback.INSTANCE;
        // Defaults, which attributes read in setup or a later setColours call can replace.
        this.colourOff = ContextCompat.getColor(context, ColorRes.gray);
        this.colourOn = ContextCompat.getColor(context, ColorRes.pink);
        // Without an attribute set, setup is skipped: nothing is inflated and no click listener is
        // set.
        if (attributeSet != null) {
            setup(attributeSet);
        }
    }

    private final void setup(AttributeSet attributeSet) {
        inflate(getContext(), LayoutRes.view_like_icon, this);
        disableClipping();
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, StyleableRes.LikeIconView, 0, 0);
        this.displayLikeCountText = obtainStyledAttributes.getBoolean(StyleableRes.LikeIconView_displayLikeCountText, false);
        TextView textView = (TextView) _$_findCachedViewById(IdRes.likeCountTextView);
        // Visible when displayLikeCountText is set, otherwise gone; updateLikeCount keeps to this
        // choice.
        textView.setVisibility(this.displayLikeCountText ? 0 : 8);
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(StyleableRes.LikeIconView_iconSize, (int) obtainStyledAttributes.getResources().getDimension(DimenRes.icon_size_default));
        ((IconicFontTextView) _$_findCachedViewById(IdRes.likeIconView)).setTextSize(0, (float) dimensionPixelSize);
        // The count text size defaults to 80% of the icon size, truncated: a 30 px icon gives 24
        // px, and a 27 px icon gives 21 px (21.6 cut down).
        int dimensionPixelSize2 = obtainStyledAttributes.getDimensionPixelSize(StyleableRes.LikeIconView_likeCountTextSize, (int) (dimensionPixelSize * 0.8d));
        ((TextView) _$_findCachedViewById(IdRes.likeCountTextView)).setTextSize(0, (float) dimensionPixelSize2);
        // The colour attributes hold resource ids, resolved here to colour ints; when an attribute
        // is absent, the constructor's default stays.
        if (obtainStyledAttributes.hasValue(StyleableRes.LikeIconView_likeIconColourOff)) {
            this.colourOff = ContextCompat.getColor(getContext(), obtainStyledAttributes.getResourceId(StyleableRes.LikeIconView_likeIconColourOff, 0));
        }
        if (obtainStyledAttributes.hasValue(StyleableRes.LikeIconView_likeIconColourOn)) {
            this.colourOn = ContextCompat.getColor(getContext(), obtainStyledAttributes.getResourceId(StyleableRes.LikeIconView_likeIconColourOn, 0));
        }
        ((TextView) _$_findCachedViewById(IdRes.likeCountTextView)).setTextColor(this.colourOff);
        ((IconicFontTextView) _$_findCachedViewById(IdRes.likeIconView)).setTextColor(this.colourOff);
        setOnClickListener(new LikeClickListener(this));
        // Recycled only after the last attribute is read, since the TypedArray must not be used
        // afterwards.
        obtainStyledAttributes.recycle();
    }

    /**
     * Static bridge so code outside this class can trigger the private playLikeFeedback.
     */
    public static final void access$playLikeFeedback(LikeIconView likeIconView) {
        likeIconView.playLikeFeedback();
    }

    // Gives haptic and animated feedback only while the item is not liked yet.
    private final void playLikeFeedback() {
        if (!this.liked) {
            performHapticFeedback(1);
            animateLikeIcon();
        }
    }

    private final void animateLikeIcon() {
        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), AnimRes.scale_up_and_down_animation);
        ((IconicFontTextView) _$_findCachedViewById(IdRes.likeIconView)).startAnimation(loadAnimation);
    }

    @Override
    public void showError(Throwable error) {
        ToastHelper toastHelper = ToastHelper.INSTANCE;
        Context context = getContext();
        HttpErrorMessages.Companion companion = HttpErrorMessages.Companion;
        Resources resources = getResources();
        // Shows a toast whose text HttpErrorMessages builds from the error and the app resources.
        toastHelper.show(context, companion.getErrorMessage(resources, error));
    }

    /**
     * A count of zero or below clears and hides the text; a positive count sets the number and
     * shows it only when displayLikeCountText is true.
     */
    private final void updateLikeCount(int count) {
        TextView textView = (TextView) _$_findCachedViewById(IdRes.likeCountTextView);
        if (count > 0) {
            textView.setText(String.valueOf(count));
            if (this.displayLikeCountText) {
                ViewUtils.visible(textView);
            }
        } else {
            textView.setText("");
            ViewUtils.gone(textView);
        }
    }

    private final void updateIcon() {
        int colour;
        IconicFontTextView iconicFontTextView = (IconicFontTextView) _$_findCachedViewById(IdRes.likeIconView);
        if (this.liked) {
            colour = this.colourOn;
        } else {
            colour = this.colourOff;
        }
        iconicFontTextView.setTextColor(colour);
        // The filled heart marks liked and the blank one unliked.
        iconicFontTextView.setText((this.liked ? IconType.HEART : IconType.HEART_BLANK).getText());
        ((TextView) _$_findCachedViewById(IdRes.likeCountTextView)).setTextColor(this.colourOff);
    }

    /**
     * Keeps the flag and the icon in step; the flag should change only together with updateIcon.
     */
    private final void setLiked(boolean liked) {
        this.liked = liked;
        updateIcon();
    }

    @Override
    public void updateLikeState(boolean liked, int likeCount) {
        setLiked(liked);
        updateLikeCount(likeCount);
    }

    // Looks a view up once and keeps it for later calls.
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    private final void disableClipping() {
        // Lets children, such as the animated icon, draw past this layout's bounds and padding
        // instead of being cut off.
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * Takes colour resource ids, resolves them and repaints at once; the count text is repainted
     * with the new off colour too.
     */
    public final void setColours(int colourOnRes, int colourOffRes) {
        this.colourOn = ContextCompat.getColor(getContext(), colourOnRes);
        this.colourOff = ContextCompat.getColor(getContext(), colourOffRes);
        updateIcon();
    }
}
