/*
 * Shows a limited promotional offer. bind fills the title, the struck-through original price and
 * the footer from a LimitedPromoOfferState, then starts a countdown that rewrites the timer text
 * once per second and hides it at zero. The countdown is kept as an elapsedRealtime deadline.
 * Detaching cancels the running timer, and reattaching starts a new one for the time still left.
 * setupTimerText cancels any earlier timer before it creates the next one, and onAttachedToWindow
 * only creates a timer when the field is null, so the field holds at most one live timer.
 */
package com.torvera.android.premium.common;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import premiumbinding.LimitedPromoOfferBinding;

import premiumres.PromoStringRes;

import promostate.LimitedPromoOfferState;

import timeformat.DurationFormatter;

import viewextensions.LayoutInflaters;
import viewextensions.TextExtensions;
import viewextensions.ViewExtensions;

public final class LimitedPromoOfferView extends ConstraintLayout {
    private final LimitedPromoOfferBinding binding;
    /**
     * Null before the first bind and after a detach; onAttachedToWindow treats null as the sign
     * that the countdown has to be restarted.
     */
    private CountDownTimer countDownTimer;
    /**
     * When the countdown ends (elapsedRealtime), so a reattached view resumes with the time left; -1 before any bind.
     */
    private long countDownEndMillis = -1L;

    // Shows the time left once a second and hides the timer when it runs out
    public static final class PromoCountDownTimer extends CountDownTimer {

        final LimitedPromoOfferView view;

        PromoCountDownTimer(LimitedPromoOfferView view, long millis) {
            // The second argument is the tick interval of 1000 ms, so onTick gets the remaining
            // millis about once a second and formats them into the timer string.
            super(millis, 1000L);
            this.view = view;
        }

        @Override
        public void onFinish() {
            TextView textView = this.view.binding.timerTextView;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.timerTextView");
            // 8 is View.GONE, so the finished timer takes up no space.
            textView.setVisibility(8);
        }

        @Override
        public void onTick(long millisLeft) {
            this.view.binding.timerTextView.setText(this.view.getResources().getString(PromoStringRes.promoTimerText, DurationFormatter.format(millisLeft)));
        }
    }

    public LimitedPromoOfferView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // The layout is inflated with this view as its parent, and binding is the only way to
        // reach the child views.
        LimitedPromoOfferBinding limitedPromoOfferBindingInflate = LimitedPromoOfferBinding.inflate(LayoutInflaters.from(this), this);
        Intrinsics.checkNotNullExpressionValue(limitedPromoOfferBindingInflate, "inflate(layoutInflater, this)");
        this.binding = limitedPromoOfferBindingInflate;
        TextView textView = limitedPromoOfferBindingInflate.originalPriceTextView;
        // Strikes through the original price
        textView.setPaintFlags(textView.getPaintFlags() | 16);
    }

    private final void setupTimerText(long millis) {
        // Cancelling first stops an older timer from writing into the text after a rebind.
        CountDownTimer previousTimer = this.countDownTimer;
        if (previousTimer != null) {
            previousTimer.cancel();
        }
        // 0 is View.VISIBLE, showing the timer again after an earlier countdown hid it.
        this.binding.timerTextView.setVisibility(0);
        // Example: binding 90 000 ms at elapsedRealtime 10 000 gives a deadline of 100 000.
        // elapsedRealtime keeps counting during deep sleep and ignores wall-clock changes.
        this.countDownEndMillis = SystemClock.elapsedRealtime() + millis;
        PromoCountDownTimer promoCountDownTimer = new PromoCountDownTimer(this, millis);
        this.countDownTimer = promoCountDownTimer;
        promoCountDownTimer.start();
    }

    public final void bind(LimitedPromoOfferState limitedPromoOfferState) {
        Intrinsics.checkNotNullParameter(limitedPromoOfferState, "state");
        TextView textView = this.binding.titleTextView;
        // The title and the original price go through setVisibleOrGone with a binder that rejects
        // null text, while the footer text is set with no such check.
        ViewExtensions.setVisibleOrGone(textView, limitedPromoOfferState.getTitle(), TitleTextBinder.INSTANCE);
        TextView textView2 = this.binding.originalPriceTextView;
        ViewExtensions.setVisibleOrGone(textView2, limitedPromoOfferState.getOriginalPrice(), FooterTextBinder.INSTANCE);
        TextView textView3 = this.binding.footerTextView;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.footerTextView");
        TextExtensions.setText(textView3, limitedPromoOfferState.getFooterText());
        // bind restarts the countdown every time, even while the view is detached; a later detach
        // cancels it.
        setupTimerText(limitedPromoOfferState.getTimeLeftMillis());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A timer cancelled on detach starts again with the time that is left.
        if (this.countDownTimer == null && this.countDownEndMillis >= 0) {
            // Continuing the example: a detach at 40 000 and a reattach at 70 000 start a 30 000
            // ms timer. Past the deadline the max clamps the time to 0, and CountDownTimer then
            // calls onFinish at once, which hides the timer.
            this.countDownTimer = new PromoCountDownTimer(this, Math.max(0L, this.countDownEndMillis - SystemClock.elapsedRealtime())).start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            // Cancelling stops onTick and onFinish from reaching a detached view, and the null
            // lets onAttachedToWindow restart the countdown.
            countDownTimer.cancel();
            this.countDownTimer = null;
        }
        super.onDetachedFromWindow();
    }
}
