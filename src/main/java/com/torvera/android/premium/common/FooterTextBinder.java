/*
 * Singleton two-argument function that writes a Text into a TextView through
 * TextExtensions.setText; LimitedPromoOfferView passes it as the binder for its original-price
 * view. invoke hands both arguments to bindText and returns Unit.
 */
package com.torvera.android.premium.common;

import android.widget.TextView;

import com.torvera.android.entity.Text;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import viewextensions.TextExtensions;

final class FooterTextBinder extends Lambda<Unit> implements Function2<TextView, Text, Unit> {
    public static final FooterTextBinder INSTANCE = new FooterTextBinder();

    FooterTextBinder() {
        super(2);
    }

    @Override
    public Unit invoke(TextView textView, Text text) {
        bindText(textView, text);
        return Unit.INSTANCE;
    }

    public final void bindText(TextView textView, Text text) {
        // Both checks reject null, so a missing text has to be filtered out before this binder
        // runs.
        Intrinsics.checkNotNullParameter(textView, "$this$setVisibleIfNotNull");
        Intrinsics.checkNotNullParameter(text, "it");
        TextExtensions.setText(textView, text);
    }
}
