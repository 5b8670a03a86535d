package com.torvera.android.premium.common;

import android.widget.TextView;

import com.torvera.android.entity.Text;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import viewextensions.TextExtensions;

/**
 * Shared, stateless binder that writes non-null Text into a TextView. super(2) gives the lambda's
 * arity.
 */
final class TitleTextBinder extends Lambda<Unit> implements Function2<TextView, Text, Unit> {
    public static final TitleTextBinder INSTANCE = new TitleTextBinder();

    TitleTextBinder() {
        super(2);
    }

    @Override
    public Unit invoke(TextView textView, Text text) {
        bindText(textView, text);
        return Unit.INSTANCE;
    }

    public final void bindText(TextView textView, Text text) {
        // Null view or text fails fast here rather than inside setText.
        Intrinsics.checkNotNullParameter(textView, "$this$setVisibleIfNotNull");
        Intrinsics.checkNotNullParameter(text, "it");
        TextExtensions.setText(textView, text);
    }
}
