/*
 * Maps each TrendingContentScreen value to the matching TrendingContentEventRef, so the carousel
 * log can report the screen it came from.
 */
package com.torvera.android.analyticscontract.puree.logs.trendingcontent;

import com.torvera.android.entity.trendingcontent.TrendingContentScreen;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class TrendingContentEventRefKt {

    public static final TrendingContentEventRef toTrendingContentEventRef(TrendingContentScreen trendingContentScreen) {
        // The receiver is checked under the name "<this>", so a null screen fails here before the
        // switch runs.
        Intrinsics.checkNotNullParameter(trendingContentScreen, "<this>");

        switch (trendingContentScreen) {
            case LANDING:
                return TrendingContentEventRef.GTR_LANDING_PAGE;
            case COUNTRY:
                return TrendingContentEventRef.GTR_COUNTRY_PAGE;
            case INGREDIENT:
                return TrendingContentEventRef.GTR_INGREDIENT_PAGE;
            // Reached only by a TrendingContentScreen value with no case above; it throws instead
            // of returning null.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
