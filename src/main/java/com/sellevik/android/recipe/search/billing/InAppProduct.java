/*
 * Subscription products, each holding the id string that getProductId returns.
 */
package com.sellevik.android.recipe.search.billing;

public enum InAppProduct {
    PREMIUM_MONTHLY_150216("premium_monthly_150216"),
    PREMIUM_MONTHLY_110316("premium_monthly_110316"),
    PREMIUM_MONTHLY_300516("premium_monthly_300516");

    private String id;

    InAppProduct(String id) {
        this.id = id;
    }

    /**
     * The product used when a caller does not pick one.
     */
    public static InAppProduct defaultProduct() {
        return PREMIUM_MONTHLY_300516;
    }

    public String getProductId() {
        return id;
    }
}
