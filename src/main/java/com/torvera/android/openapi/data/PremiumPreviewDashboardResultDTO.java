/*
 * Wraps one required PremiumPreviewDashboardDTO under the JSON key "result" as a Moshi value type.
 * Equality, hash and text form all come from that single field, and the companion adapter builds
 * the wrapper from JSON and writes it back.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PremiumPreviewDashboardResultDTO {

    private final PremiumPreviewDashboardDTO result;

    /**
     * Rejects a null dashboard by throwing, so result is never null and hashCode can call it
     * without a check.
     */
    public PremiumPreviewDashboardResultDTO(@Json(name = "result") PremiumPreviewDashboardDTO premiumPreviewDashboardDTO) {
        Intrinsics.checkNotNullParameter(premiumPreviewDashboardDTO, "result");
        this.result = premiumPreviewDashboardDTO;
    }

    public final PremiumPreviewDashboardDTO getResult() {
        return this.result;
    }

    public final PremiumPreviewDashboardResultDTO copy(@Json(name = "result") PremiumPreviewDashboardDTO premiumPreviewDashboardDTO) {
        Intrinsics.checkNotNullParameter(premiumPreviewDashboardDTO, "result");
        return new PremiumPreviewDashboardResultDTO(premiumPreviewDashboardDTO);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumPreviewDashboardResultDTO)) {
            return false;
        }
        return Intrinsics.areEqual(this.result, ((PremiumPreviewDashboardResultDTO) obj).result);
    }

    public int hashCode() {
        // Delegates entirely, so two wrappers holding equal dashboards share a hash.
        return this.result.hashCode();
    }

    public String toString() {
        return "PremiumPreviewDashboardResultDTO(result=" + this.result + ')';
    }
}
