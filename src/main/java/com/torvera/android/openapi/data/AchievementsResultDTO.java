/*
 * Wraps a single AchievementsDTO under the JSON key result, with equals and hashCode based on that
 * one field.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.Objects;

@JsonClass(generateAdapter = true)
public final class AchievementsResultDTO {

    private final AchievementsDTO result;

    public AchievementsResultDTO(@Json(name = "result") AchievementsDTO achievementsDTO) {
        this.result = achievementsDTO;
    }

    public final AchievementsDTO getResult() {
        return this.result;
    }

    /**
     * Returns a new wrapper around the given value; this instance's result is not reused.
     */
    public final AchievementsResultDTO copy(@Json(name = "result") AchievementsDTO result) {
        return new AchievementsResultDTO(result);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AchievementsResultDTO)) {
            return false;
        }
        AchievementsResultDTO achievementsResultDTO = (AchievementsResultDTO) other;
        if (!Objects.equals(this.result, achievementsResultDTO.result)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // result is dereferenced directly, so it must be non-null. The adapter guarantees a
        // non-null result for input read from JSON.
        return this.result.hashCode();
    }

    @Override
    public String toString() {
        return "AchievementsResultDTO(result=" + this.result + ")";
    }
}
