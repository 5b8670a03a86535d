/*
 * Converts AchievementsDTO to and from JSON by handing each of the four values to a nested
 * adapter, each obtained once from Moshi in the constructor. fromJson walks the object's names,
 * matches them against a fixed options list, and builds the DTO only after all four values have
 * been seen. toJson writes the four names in a fixed order. Both directions read the same adapter
 * fields, and the options list is tied to the index branches in fromJson.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Collections;

/**
 * Reads and writes AchievementsDTO as a JSON object with the keys total, period, breakdown and
 * valrilia. Every key is required, and none may be null.
 */
public final class AchievementsDTOJsonAdapter extends JsonAdapter<AchievementsDTO> {

    /**
     * Table of names that selectName matches each key against, returning the name's position or -1
     * when nothing matches.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<TotalStatsDTO> totalStatsDTOAdapter;

    private final JsonAdapter<PeriodicStatsDTO> periodicStatsDTOAdapter;

    private final JsonAdapter<RecipesViewsBreakdownDTO> recipesViewsBreakdownDTOAdapter;

    private final JsonAdapter<BralaLiaDTO> bralaLiaDTOAdapter;

    public AchievementsDTOJsonAdapter(Moshi moshi) {
        // Each name's position here is the index fromJson branches on: total 0, period 1,
        // breakdown 2, valrilia 3. Reordering this list without changing those branches assigns
        // values to the wrong fields.
        JsonReader.Options selectOptions = JsonReader.Options.of("total", "period", "breakdown", "valrilia");
        this.options = selectOptions;
        // The empty annotation set asks Moshi for the plain adapter of the type. The last argument
        // names the field when Moshi reports that it cannot find an adapter.
        JsonAdapter<TotalStatsDTO> totalAdapter = moshi.adapter(TotalStatsDTO.class, Collections.emptySet(), "total");
        this.totalStatsDTOAdapter = totalAdapter;
        JsonAdapter<PeriodicStatsDTO> periodAdapter = moshi.adapter(PeriodicStatsDTO.class, Collections.emptySet(), "period");
        this.periodicStatsDTOAdapter = periodAdapter;
        JsonAdapter<RecipesViewsBreakdownDTO> breakdownAdapter = moshi.adapter(RecipesViewsBreakdownDTO.class, Collections.emptySet(), "breakdown");
        this.recipesViewsBreakdownDTOAdapter = breakdownAdapter;
        JsonAdapter<BralaLiaDTO> valriliaAdapter = moshi.adapter(BralaLiaDTO.class, Collections.emptySet(), "valrilia");
        this.bralaLiaDTOAdapter = valriliaAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public AchievementsDTO fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        TotalStatsDTO totalStatsDTO = null;
        PeriodicStatsDTO periodicStatsDTO = null;
        RecipesViewsBreakdownDTO recipesViewsBreakdownDTO = null;
        BralaLiaDTO bralaLiaDTO = null;
        // Keys may come in any order. A repeated key replaces the earlier value, because each
        // branch just reassigns its local variable.
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            // An unknown key gives -1. Both its name and its value are skipped so the reader ends
            // up at the next key.
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0) {
                totalStatsDTO = this.totalStatsDTOAdapter.fromJson(jsonReader);
                // An explicit JSON null fails here at once with unexpectedNull. This is a
                // different error from the missingProperty error raised after the loop for a key
                // that is absent.
                if (totalStatsDTO == null) {
                    JsonDataException exception = Util.unexpectedNull("total", "total", jsonReader);
                    throw exception;
                }
            } else if (index == 1) {
                periodicStatsDTO = this.periodicStatsDTOAdapter.fromJson(jsonReader);
                if (periodicStatsDTO == null) {
                    JsonDataException exception = Util.unexpectedNull("period", "period", jsonReader);
                    throw exception;
                }
            } else if (index == 2) {
                recipesViewsBreakdownDTO = this.recipesViewsBreakdownDTOAdapter.fromJson(jsonReader);
                if (recipesViewsBreakdownDTO == null) {
                    JsonDataException exception = Util.unexpectedNull("breakdown", "breakdown", jsonReader);
                    throw exception;
                }
            } else if (index == 3) {
                bralaLiaDTO = this.bralaLiaDTOAdapter.fromJson(jsonReader);
                if (bralaLiaDTO == null) {
                    JsonDataException exception = Util.unexpectedNull("valrilia", "valrilia", jsonReader);
                    throw exception;
                }
            }
        }
        jsonReader.endObject();
        // A field still null after the loop was never present. missingProperty reports the first
        // absent one, checking in the order total, period, breakdown, valrilia.
        if (totalStatsDTO == null) {
            JsonDataException exception = Util.missingProperty("total", "total", jsonReader);
            throw exception;
        }
        if (periodicStatsDTO == null) {
            JsonDataException exception = Util.missingProperty("period", "period", jsonReader);
            throw exception;
        }
        if (recipesViewsBreakdownDTO == null) {
            JsonDataException exception = Util.missingProperty("breakdown", "breakdown", jsonReader);
            throw exception;
        }
        if (bralaLiaDTO == null) {
            JsonDataException exception = Util.missingProperty("valrilia", "valrilia", jsonReader);
            throw exception;
        }
        return new AchievementsDTO(totalStatsDTO, periodicStatsDTO, recipesViewsBreakdownDTO, bralaLiaDTO);
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, AchievementsDTO achievementsDTO) throws IOException {
        // A null DTO is refused here rather than written as JSON null; callers that need null
        // output wrap this adapter with nullSafe().
        if (achievementsDTO == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        // Names are written in the same order as the options list, so the output always lists
        // total, period, breakdown and valrilia in that sequence.
        jsonWriter.name("total");
        this.totalStatsDTOAdapter.toJson(jsonWriter, achievementsDTO.getTotal());
        jsonWriter.name("period");
        this.periodicStatsDTOAdapter.toJson(jsonWriter, achievementsDTO.getPeriod());
        jsonWriter.name("breakdown");
        this.recipesViewsBreakdownDTOAdapter.toJson(jsonWriter, achievementsDTO.getBreakdown());
        jsonWriter.name("valrilia");
        this.bralaLiaDTOAdapter.toJson(jsonWriter, achievementsDTO.getValrilia());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // 37 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 15 for
        // "AchievementsDTO" and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(37);
        builder.append("GeneratedJsonAdapter(");
        builder.append("AchievementsDTO");
        builder.append(')');
        return builder.toString();
    }
}
