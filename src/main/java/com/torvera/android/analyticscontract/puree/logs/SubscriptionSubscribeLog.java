/*
 * Holds four mutable private fields with Gson keys; the class declares no constructor or setters,
 * so it has only the implicit no-argument constructor and every field starts null.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

public final class SubscriptionSubscribeLog implements AnalyticsLog {
    @SerializedName("event")
    private String event;
    @SerializedName("find_method")
    private FindMethod findMethod;
    @SerializedName("premium_sku")
    private String premiumSku;
    @SerializedName("via")
    private Via via;
}
