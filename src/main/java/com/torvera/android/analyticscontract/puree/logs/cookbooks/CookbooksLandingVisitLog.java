/*
 * Records a visit to the cookbooks landing page with a FindMethod and a Via value. findMethod is
 * required but via may be null, and equals, hashCode and toString are written to cope with a
 * missing via.
 */
package com.torvera.android.analyticscontract.puree.logs.cookbooks;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CookbooksLandingVisitLog implements AnalyticsLog {
   @SerializedName("event") private final String event = "cookbook.cookbooks_landing_page.visit";
   @SerializedName("find_method") private final FindMethod findMethod;
   @SerializedName("via") private final Via via;

   public CookbooksLandingVisitLog(FindMethod findMethod, Via via) {
      Intrinsics.checkNotNullParameter(findMethod, "findMethod");
      this.findMethod = findMethod;
      this.via = via;
   }

   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof CookbooksLandingVisitLog)) return false;
      CookbooksLandingVisitLog cookbooksLandingVisitLog = (CookbooksLandingVisitLog) other;
      if (this.findMethod != cookbooksLandingVisitLog.findMethod) return false;
      // Both fields are compared by reference with !=, which also lets two null via values match.
      if (this.via != cookbooksLandingVisitLog.via) return false;
      return true;
   }

   public int hashCode() {
      int hashCode = findMethod.hashCode();
      Via via = this.via;
      // A null via contributes 0, so logs with the same findMethod and no via hash alike, as
      // equals requires.
      return hashCode * 31 + (via == null ? 0 : via.hashCode());
   }

   public String toString() {
      FindMethod findMethod = this.findMethod;
      Via via = this.via;
      StringBuilder sb = new StringBuilder();
      sb.append("CookbooksLandingVisitLog(findMethod=");
      sb.append(findMethod);
      sb.append(", via=");
      sb.append(via);
      sb.append(")");
      return sb.toString();
   }
}
