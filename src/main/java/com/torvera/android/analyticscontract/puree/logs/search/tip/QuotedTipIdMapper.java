/*
 * Wraps a tip id string in double quotes, turning abc into "abc"; TipsHolisticSearchShowLog hands
 * INSTANCE to joinToMetadata.
 */
package com.torvera.android.analyticscontract.puree.logs.search.tip;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class QuotedTipIdMapper extends Lambda<CharSequence> implements Function1<String, CharSequence> {
    public static final QuotedTipIdMapper INSTANCE = new QuotedTipIdMapper();

    QuotedTipIdMapper() {
        super(1);
    }

    @Override
    public final CharSequence invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return '\"' + it + '\"';
    }
}
