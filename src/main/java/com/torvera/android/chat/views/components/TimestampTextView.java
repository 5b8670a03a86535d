/*
 * Shows a stored date as text and rewrites that text once a minute on the main thread while a date
 * is set. Setting null or detaching from the window clears the ticking subscription, and setDate
 * replaces any earlier one.
 */
package com.torvera.android.chat.views.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.joda.time.b_2;

import shared.core.android.common.rx.extensions.DisposableExtensions;

public final class TimestampTextView extends AppCompatTextView {
    private b_2 date;

    private final CompositeDisposable disposables = new CompositeDisposable();

    // Bits 2 and 4 of the mask select the defaults for attrs and defStyleAttr
    public TimestampTextView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final b_2 getDate() {
        return this.date;
    }

    public final CompositeDisposable getDisposables() {
        return this.disposables;
    }

    public TimestampTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TimestampTextView(Context context, AttributeSet attrs) {
        // Passes mask 4, so defStyle becomes 0 and attrs is kept; the 0 given beside it is
        // ignored.
        this(context, attrs, 0, 4, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing instead of disposing keeps the composite usable, so a later setDate after
        // reattaching can tick again.
        this.disposables.clear();
    }

    public final void setDate(b_2 value) {
        // Null stops the updates and blanks the text.
        if (value == null) {
            this.disposables.clear();
            setText("");
        } else {
            // Refreshes the shown time every minute
            this.disposables.clear();
            // A zero initial delay gives a first update right away, then one per minute; the
            // earlier subscription was cleared first, so only one timer runs.
            Disposable disposable = Observable.interval(0L, 1L, TimeUnit.MINUTES)
                    .subscribeOn(Schedulers.a())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> setText(String.valueOf(value)));
            DisposableExtensions.addTo(disposable, this.disposables);
        }
        this.date = value;
    }
}
