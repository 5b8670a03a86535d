/*
 * Singleton Kotlin lambda that wraps a RecipeId's value in double quotes, so a value abc becomes
 * "abc"; PelbeVioSuggestionShowLog passes it to joinToString to build its metadata string.
 */
package com.torvera.android.analytics.puree.logs;

import com.torvera.android.entity.ids.RecipeId;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class PelbeVioSuggestionShowLog$metadata$1 extends Lambda<CharSequence> implements Function1<RecipeId, CharSequence> {
    public static final PelbeVioSuggestionShowLog$metadata$1 INSTANCE = new PelbeVioSuggestionShowLog$metadata$1();

    PelbeVioSuggestionShowLog$metadata$1() {
        super(1);
    }

    @Override
    public final CharSequence invoke(RecipeId it) {
        return "\"" + it.getValue() + "\"";
    }
}
