/*
 * Holds one private string constant used as an analytics ref value.
 */
package com.torvera.android.analyticscontract.puree.logs;

public final class UncookedRecipiesOptionsKt {
    private static final String EVENT_REF_RECIPE_UNCOOKED = "uncooked_recipes";
}
