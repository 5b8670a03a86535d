/*
 * Records a click on a named interaction button under the fixed event "interaction_button.click",
 * with a FindMethod serialized under "ref". Equality and hashing use only the button name and the
 * ref.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.FindMethod;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class GenericButtonClickLog implements AnalyticsLog {
    @SerializedName(value = "button_name")
    private final ButtonName buttonName;
    @SerializedName(value = "event")
    private final String event = "interaction_button.click";
    @SerializedName(value = "ref")
    private final FindMethod ref;

    /**
     * The annotated names are what gets serialized. Renaming a constant leaves the JSON unchanged,
     * while changing an annotation changes it.
     */
    public enum ButtonName {
        @SerializedName(value = "refresh_ingredients")
        REFRESH_INGREDIENTS,
        @SerializedName(value = "search_latest_onboarding")
        SEARCH_LATEST_ONBOARDING,
        @SerializedName(value = "search_popular_onboarding")
        SEARCH_POPULAR_ONBOARDING
    }

    public GenericButtonClickLog(ButtonName buttonName, FindMethod ref) {
        Intrinsics.checkNotNullParameter(buttonName, "buttonName");
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.buttonName = buttonName;
        this.ref = ref;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GenericButtonClickLog)) {
            return false;
        }
        GenericButtonClickLog genericButtonClickLog = (GenericButtonClickLog) obj;
        if (this.buttonName != genericButtonClickLog.buttonName) {
            return false;
        }
        if (this.ref != genericButtonClickLog.ref) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields are non-null after construction, so they are hashed directly as buttonName *
        // 31 + ref. Enum hash codes are identity-based, so the value can differ between runs.
        return (this.buttonName.hashCode() * 31) + this.ref.hashCode();
    }

    @Override
    public String toString() {
        return "GenericButtonClickLog(buttonName=" + this.buttonName + ", ref=" + this.ref + ")";
    }
}
