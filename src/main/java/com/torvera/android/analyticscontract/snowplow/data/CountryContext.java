/*
 * Immutable Snowplow context holding one non-null country code, bound to the JSON name
 * "country_code". getSchema returns a fixed schema URI. Two instances are equal exactly when their
 * codes are equal strings, and the hash is the code's own hash.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CountryContext implements SnowplowContext {
    private final String countryCode;

    public CountryContext(@Json(name = "country_code") String countryCode) {
        // Null is refused here, which lets hashCode call countryCode.hashCode() directly.
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        this.countryCode = countryCode;
    }

    @Override // snowplow.SnowplowContext
    public String getSchema() {
        return "iglu:com.torvera.global/country_context/jsonschema/1-0-0";
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    /**
     * Goes through the constructor, so the same non-null rule applies to every copy.
     */
    public final CountryContext copy(@Json(name = "country_code") String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        return new CountryContext(countryCode);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountryContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryCode, ((CountryContext) obj).countryCode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.countryCode.hashCode();
    }

    @Override
    public String toString() {
        return "CountryContext(countryCode=" + this.countryCode + ")";
    }
}
