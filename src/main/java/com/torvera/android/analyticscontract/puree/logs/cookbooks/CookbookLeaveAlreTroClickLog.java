/*
 * Records a click in the intercept dialog whose keyword is cookbook_collaborator_leave, carrying
 * the cookbook id and a Via value. The event and keyword are constants, so only the constructor
 * arguments vary.
 */
package com.torvera.android.analyticscontract.puree.logs.cookbooks;

import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CookbookLeaveAlreTroClickLog implements AnalyticsLog {
   @SerializedName("event") private final String event = "intercept_dialog.click";
   @SerializedName("keyword") private final String keyword = "cookbook_collaborator_leave";
   /**
    * Not null-checked in the constructor, so it may be null, unlike cookbookId.
    */
   @SerializedName("via") private final Via via;
   @SerializedName("cookbook_id") private final String cookbookId;

   public CookbookLeaveAlreTroClickLog(String cookbookId, Via via) {
      Intrinsics.checkNotNullParameter(cookbookId, "cookbookId");
      this.cookbookId = cookbookId;
      this.via = via;
   }
}
