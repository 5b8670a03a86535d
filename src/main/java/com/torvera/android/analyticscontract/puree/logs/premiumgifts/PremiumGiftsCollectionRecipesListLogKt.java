/*
 * Private constant holding the same event text that the recipe list log sets in its constructor.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumgifts;

public final class PremiumGiftsCollectionRecipesListLogKt {
    private static final String EVENT_NAME = "premium_gifts.collection.recipe_list";
}
