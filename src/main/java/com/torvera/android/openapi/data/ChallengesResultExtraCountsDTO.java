/*
 * Immutable holder of four challenge counts (open, coming soon, finished, completed), filled by
 * Moshi from snake_case JSON keys through the Json annotations on the constructor parameters. The
 * generated adapter builds instances through that constructor. The copy method returns a new
 * instance rather than changing this one. Equality compares all four ints, and hashCode combines
 * the same fields, so equal instances hash alike.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * generateAdapter = true makes Moshi's code generator emit an adapter for this class instead of
 * relying on reflection.
 */
@JsonClass(generateAdapter = true)
public final class ChallengesResultExtraCountsDTO {

    private final int open;

    private final int comingSoon;

    private final int finished;

    private final int completed;

    public ChallengesResultExtraCountsDTO(@Json(name = "open") int open, @Json(name = "coming_soon") int comingSoon, @Json(name = "finished") int finished, @Json(name = "completed") int completed) {
        this.open = open;
        this.comingSoon = comingSoon;
        this.finished = finished;
        this.completed = completed;
    }

    public final int getComingSoon() {
        return this.comingSoon;
    }

    public final int getCompleted() {
        return this.completed;
    }

    public final int getFinished() {
        return this.finished;
    }

    public final int getOpen() {
        return this.open;
    }

    /**
     * Every argument is required, so a caller must pass all four counts even to change one.
     */
    public final ChallengesResultExtraCountsDTO copy(@Json(name = "open") int open, @Json(name = "coming_soon") int comingSoon, @Json(name = "finished") int finished, @Json(name = "completed") int completed) {
        return new ChallengesResultExtraCountsDTO(open, comingSoon, finished, completed);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChallengesResultExtraCountsDTO)) {
            return false;
        }
        ChallengesResultExtraCountsDTO challengesResultExtraCountsDTO = (ChallengesResultExtraCountsDTO) other;
        if (this.open != challengesResultExtraCountsDTO.open) {
            return false;
        }
        if (this.comingSoon != challengesResultExtraCountsDTO.comingSoon) {
            return false;
        }
        if (this.finished != challengesResultExtraCountsDTO.finished) {
            return false;
        }
        return this.completed == challengesResultExtraCountsDTO.completed;
    }

    public int hashCode() {
        // Folds the fields with multiplier 31; for example, open=1, comingSoon=2, finished=3 and
        // completed=4 give 1*31+2=33, 33*31+3=1026, 1026*31+4=31810. Large counts make the int
        // arithmetic wrap silently.
        return (((((this.open * 31) + this.comingSoon) * 31) + this.finished) * 31) + this.completed;
    }

    public String toString() {
        return "ChallengesResultExtraCountsDTO(open=" + this.open + ", comingSoon=" + this.comingSoon + ", finished=" + this.finished + ", completed=" + this.completed + ")";
    }
}
