/*
 * Records a back-button click as the fixed event "back_button.click" plus a find method. The find
 * method is kept twice: as the enum, and as the string form that is serialized under
 * "find_method". Equality, hashing and toString rest on the enum alone.
 */
package com.torvera.android.analytics.puree.logs;

import com.torvera.android.entity.FindMethod;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

import mapping.FindMethodStrings;

public final class BackButtonClickLog implements AnalyticsLog {
    /**
     * The enum is what equals, hashCode and toString compare, while the serialized value is
     * findMethodString.
     */
    private final FindMethod findMethod;
    @SerializedName(value = "event")
    private final String event = "back_button.click";
    @SerializedName(value = "find_method")
    private final String findMethodString;

    public BackButtonClickLog(FindMethod findMethod) {
        Intrinsics.checkNotNullParameter(findMethod, "findMethod");
        this.findMethod = findMethod;
        // The string is derived once from the enum, so equal enums give equal strings and equals
        // does not need to compare it.
        this.findMethodString = FindMethodStrings.toStringValue(findMethod);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackButtonClickLog) || this.findMethod != ((BackButtonClickLog) obj).findMethod) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.findMethod.hashCode();
    }

    @Override
    public String toString() {
        return "BackButtonClickLog(findMethod=" + this.findMethod + ")";
    }
}
