/*
 * Immutable value holding the four nested parts of an achievements payload, mapped from the JSON
 * keys total, period, breakdown and valrilia. @JsonClass pairs it with AchievementsDTOJsonAdapter,
 * which rejects missing or null keys. Instances read from JSON therefore always have four non-null
 * fields. equals compares all four, and hashCode folds them with the multiplier 31.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.Objects;

@JsonClass(generateAdapter = true)
public final class AchievementsDTO {

    private final TotalStatsDTO total;

    private final PeriodicStatsDTO period;

    private final RecipesViewsBreakdownDTO breakdown;

    private final BralaLiaDTO valrilia;

    public AchievementsDTO(@Json(name = "total") TotalStatsDTO totalStatsDTO, @Json(name = "period") PeriodicStatsDTO periodicStatsDTO, @Json(name = "breakdown") RecipesViewsBreakdownDTO recipesViewsBreakdownDTO, @Json(name = "valrilia") BralaLiaDTO bralaLiaDTO) {
        this.total = totalStatsDTO;
        this.period = periodicStatsDTO;
        this.breakdown = recipesViewsBreakdownDTO;
        this.valrilia = bralaLiaDTO;
    }

    public final RecipesViewsBreakdownDTO getBreakdown() {
        return this.breakdown;
    }

    public final BralaLiaDTO getValrilia() {
        return this.valrilia;
    }

    public final PeriodicStatsDTO getPeriod() {
        return this.period;
    }

    /**
     * Builds a new instance entirely from its arguments; no field of this object carries over, so
     * callers must pass every value, including unchanged ones.
     */
    public final AchievementsDTO copy(@Json(name = "total") TotalStatsDTO total, @Json(name = "period") PeriodicStatsDTO period, @Json(name = "breakdown") RecipesViewsBreakdownDTO breakdown, @Json(name = "valrilia") BralaLiaDTO valrilia) {
        return new AchievementsDTO(total, period, breakdown, valrilia);
    }

    public final TotalStatsDTO getTotal() {
        return this.total;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AchievementsDTO)) {
            return false;
        }
        AchievementsDTO achievementsDTO = (AchievementsDTO) other;
        if (!Objects.equals(this.total, achievementsDTO.total)) {
            return false;
        }
        if (!Objects.equals(this.period, achievementsDTO.period)) {
            return false;
        }
        return Objects.equals(this.breakdown, achievementsDTO.breakdown) && Objects.equals(this.valrilia, achievementsDTO.valrilia);
    }

    @Override
    public int hashCode() {
        // Every field is dereferenced, so this throws for an instance built directly with a null
        // part. Instances from the adapter cannot have a null part.
        return (((((this.total.hashCode() * 31) + this.period.hashCode()) * 31) + this.breakdown.hashCode()) * 31) + this.valrilia.hashCode();
    }

    @Override
    public String toString() {
        return "AchievementsDTO(total=" + this.total + ", period=" + this.period + ", breakdown=" + this.breakdown + ", valrilia=" + this.valrilia + ")";
    }
}
