/*
 * Immutable pair that wraps one PerkDTO with its PerkResultExtraDTO, both required and never null
 * once built. equals, hashCode and toString are all defined over result and then extra.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PerkResultDTO {

    private final PerkDTO result;
    private final PerkResultExtraDTO extra;

    /**
     * Either argument being null throws before any field is set; PerkResultDTOJsonAdapter checks
     * the same two values before it calls this constructor.
     */
    public PerkResultDTO(
        @Json(name = "result") PerkDTO result,
        @Json(name = "extra") PerkResultExtraDTO extra
    ) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(extra, "extra");
        this.result = result;
        this.extra = extra;
    }

    public final PerkResultExtraDTO getExtra() {
        return extra;
    }

    public final PerkDTO getResult() {
        return result;
    }

    /**
     * Both arguments are required, so to replace one the caller passes the other one back from its
     * getter.
     */
    public final PerkResultDTO copy(
        @Json(name = "result") PerkDTO result,
        @Json(name = "extra") PerkResultExtraDTO extra
    ) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(extra, "extra");
        return new PerkResultDTO(result, extra);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PerkResultDTO)) {
            return false;
        }
        PerkResultDTO perkResultDTO = (PerkResultDTO) o;
        if (!Intrinsics.areEqual(this.result, perkResultDTO.result)) {
            return false;
        }
        return Intrinsics.areEqual(this.extra, perkResultDTO.extra);
    }

    @Override
    public int hashCode() {
        // With a result hash of 10 and an extra hash of 4 this gives 10 * 31 + 4 = 314. It depends
        // on the nested types' own hashCode, as equals depends on their equals.
        return (this.result.hashCode() * 31) + this.extra.hashCode();
    }

    @Override
    public String toString() {
        PerkDTO result = this.result;
        PerkResultExtraDTO extra = this.extra;
        StringBuilder sb = new StringBuilder();
        sb.append("PerkResultDTO(result=");
        sb.append(result);
        sb.append(", extra=");
        sb.append(extra);
        sb.append(")");
        return sb.toString();
    }
}
