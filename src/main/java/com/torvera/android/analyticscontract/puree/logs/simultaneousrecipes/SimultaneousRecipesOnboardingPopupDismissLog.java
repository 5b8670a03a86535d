/*
 * Describes the event sent when the simultaneous recipes onboarding popup is dismissed: a constant
 * event name and keyword, plus the ref the caller passes in.
 */
package com.torvera.android.analyticscontract.puree.logs.simultaneousrecipes;

import com.torvera.android.entity.simultaneousrecipes.SimultaneousRecipesLogRef;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class SimultaneousRecipesOnboardingPopupDismissLog implements AnalyticsLog {

    @SerializedName("event")
    private String event;

    @SerializedName("keyword")
    private String keyword;

    @SerializedName("ref")
    private SimultaneousRecipesLogRef ref;

    /**
     * ref is not null-checked here, but hashCode dereferences it, so hashCode needs a non-null
     * ref.
     */
    public SimultaneousRecipesOnboardingPopupDismissLog(SimultaneousRecipesLogRef ref) {
        this.ref = ref;
        this.event = "onboarding_popup.dismiss";
        this.keyword = "simulataneous_recipe_feature";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only ref is compared, because event and keyword hold the same constants in every
        // instance.
        if ((obj instanceof SimultaneousRecipesOnboardingPopupDismissLog) && this.ref == ((SimultaneousRecipesOnboardingPopupDismissLog) obj).ref) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.ref.hashCode();
    }

    @Override
    public String toString() {
        return "SimultaneousRecipesOnboardingPopupDismissLog(ref=" + this.ref + ")";
    }
}
