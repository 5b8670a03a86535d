/*
 * Singleton Kotlin function object that wraps a suggestion type in double quotes, used when the
 * show log joins its suggestion types into one string.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.reciperecommendationcollection;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class QuotedSuggestionTypeMapper extends Lambda<CharSequence>
        implements Function1<String, CharSequence> {
    public static final QuotedSuggestionTypeMapper INSTANCE = new QuotedSuggestionTypeMapper();

    QuotedSuggestionTypeMapper() {
        // The arity 1 given to Lambda matches the single argument of Function1.
        super(1);
    }

    @Override
    public final CharSequence invoke(String suggestionType) {
        Intrinsics.checkNotNullParameter(suggestionType, "it");
        return '\"' + suggestionType + '\"';
    }
}
