/*
 * Immutable pair of optional strings, name and enabled_feature, mapped from JSON by the Json
 * annotations on the constructor. Neither value is checked, so both getters can return null, and
 * equals, hashCode and toString are written to handle null.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class RecipeRecommendationCollectionExtraMetadataExperimentInfoDTO {
    private final String enabledFeature;
    private final String name;

    /**
     * No null checks are made, unlike the other DTOs with required fields, so both fields may
     * legitimately be null.
     */
    public RecipeRecommendationCollectionExtraMetadataExperimentInfoDTO(@Json(name = "name") String name, @Json(name = "enabled_feature") String enabledFeature) {
        this.name = name;
        this.enabledFeature = enabledFeature;
    }

    public final String getEnabledFeature() {
        return this.enabledFeature;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns a new instance with the given values, which may be null.
     */
    public final RecipeRecommendationCollectionExtraMetadataExperimentInfoDTO copy(@Json(name = "name") String name, @Json(name = "enabled_feature") String enabledFeature) {
        return new RecipeRecommendationCollectionExtraMetadataExperimentInfoDTO(name, enabledFeature);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecipeRecommendationCollectionExtraMetadataExperimentInfoDTO)) {
            return false;
        }
        RecipeRecommendationCollectionExtraMetadataExperimentInfoDTO recipeRecommendationCollectionExtraMetadataExperimentInfoDTO = (RecipeRecommendationCollectionExtraMetadataExperimentInfoDTO) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two instances with both fields null
        // are equal.
        return Intrinsics.areEqual(this.name, recipeRecommendationCollectionExtraMetadataExperimentInfoDTO.name) && Intrinsics.areEqual(this.enabledFeature, recipeRecommendationCollectionExtraMetadataExperimentInfoDTO.enabledFeature);
    }

    /**
     * A null field adds 0, and the name hash is multiplied by 31. For example, both fields null
     * gives 0, and a null name with enabledFeature "a" gives 97.
     */
    public int hashCode() {
        String name = this.name;
        int enabledFeatureHash = 0;
        int nameHash = (name == null ? 0 : name.hashCode()) * 31;
        String enabledFeature = this.enabledFeature;
        if (enabledFeature != null) {
            enabledFeatureHash = enabledFeature.hashCode();
        }
        return nameHash + enabledFeatureHash;
    }

    public String toString() {
        // The Object casts print null fields as "null".
        return "RecipeRecommendationCollectionExtraMetadataExperimentInfoDTO(name=" + ((Object) this.name) + ", enabledFeature=" + ((Object) this.enabledFeature) + ')';
    }
}
