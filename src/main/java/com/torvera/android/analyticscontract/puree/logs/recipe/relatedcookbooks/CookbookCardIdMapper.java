/*
 * Maps a CookbookCard to its id value as a CharSequence, using one shared Kotlin function object;
 * RelatedCookbooksShownLog passes INSTANCE to joinToMetadata to build its metadata string.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.relatedcookbooks;

import com.torvera.android.entity.cookbooks.CookbookCard;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CookbookCardIdMapper extends Lambda<CharSequence> implements Function1<CookbookCard, CharSequence> {
    public static final CookbookCardIdMapper INSTANCE = new CookbookCardIdMapper();

    CookbookCardIdMapper() {
        super(1);
    }

    @Override
    public final CharSequence invoke(CookbookCard it) {
        // A null card throws NullPointerException here, before getId is reached.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getId().getValue();
    }
}
