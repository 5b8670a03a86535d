/*
 * Immutable value for one group of expiring perks: an expiry string, how many perks share it, and
 * an ExpiryReason. The enum constants carry @Json names, so when Moshi reads the reason key the
 * strings "normal" and "referral" map to NORMAL and REFERRAL. Equality, hashing and toString cover
 * all three fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PerksResultExtraPerkExpiriesDTO {
    private final int count;
    private final String expiry;
    private final ExpiryReason reason;

    public enum ExpiryReason {
        @Json(name = "normal")
        NORMAL("normal"),
        @Json(name = "referral")
        REFERRAL("referral");
        
        private final String value;

        private ExpiryReason(String value) {
            this.value = value;
        }
    }

    /**
     * expiry and reason are required and checked for null, while count is a primitive accepted as
     * given, including zero or a negative value.
     */
    public PerksResultExtraPerkExpiriesDTO(@Json(name = "expiry") String expiry, @Json(name = "count") int count, @Json(name = "reason") ExpiryReason expiryReason) {
        Intrinsics.checkNotNullParameter(expiry, "expiry");
        Intrinsics.checkNotNullParameter(expiryReason, "reason");
        this.expiry = expiry;
        this.count = count;
        this.reason = expiryReason;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getExpiry() {
        return this.expiry;
    }

    public final ExpiryReason getReason() {
        return this.reason;
    }

    public final PerksResultExtraPerkExpiriesDTO copy(@Json(name = "expiry") String expiry, @Json(name = "count") int count, @Json(name = "reason") ExpiryReason expiryReason) {
        Intrinsics.checkNotNullParameter(expiry, "expiry");
        Intrinsics.checkNotNullParameter(expiryReason, "reason");
        return new PerksResultExtraPerkExpiriesDTO(expiry, count, expiryReason);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PerksResultExtraPerkExpiriesDTO)) {
            return false;
        }
        PerksResultExtraPerkExpiriesDTO perksResultExtraPerkExpiriesDTO = (PerksResultExtraPerkExpiriesDTO) obj;
        if (!Intrinsics.areEqual(this.expiry, perksResultExtraPerkExpiriesDTO.expiry)) {
            return false;
        }
        if (this.count != perksResultExtraPerkExpiriesDTO.count) {
            return false;
        }
        // Enum constants are singletons, so an identity comparison is enough for reason.
        return this.reason == perksResultExtraPerkExpiriesDTO.reason;
    }

    public int hashCode() {
        // Computes (expiry.hashCode()*31 + count)*31 + reason.hashCode(). The enum part is
        // Object's identity hash, so the result is stable within one run but can differ between
        // runs.
        return (((this.expiry.hashCode() * 31) + this.count) * 31) + this.reason.hashCode();
    }

    public String toString() {
        String expiry = this.expiry;
        int count = this.count;
        ExpiryReason expiryReason = this.reason;
        return "PerksResultExtraPerkExpiriesDTO(expiry=" + expiry + ", count=" + count + ", reason=" + expiryReason + ")";
    }
}
