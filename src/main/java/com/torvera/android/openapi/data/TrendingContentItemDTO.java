/*
 * Interface shared by the banner and recipe carousel items; DefaultImpls only carries the type
 * annotation.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;

public interface TrendingContentItemDTO {
  public static final class DefaultImpls {
    @Json(
        name = "type"
    )
    public static void getType$annotations() {
    }
  }
}
