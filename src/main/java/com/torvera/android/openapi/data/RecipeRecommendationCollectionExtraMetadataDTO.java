/*
 * Immutable-field value for the extra metadata of a recommendation collection: a teaser flag,
 * optional teaser label and message, a required list of suggestion type strings, and an optional
 * user type. Moshi binds the snake_case JSON keys to the constructor parameters. equals and
 * hashCode cover all five fields. The hash tolerates nulls in the three optional strings.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class RecipeRecommendationCollectionExtraMetadataDTO {
    /**
     * Required. The paired adapter rejects both a null value and a missing key for
     * suggestion_types.
     */
    private final List<String> suggestionTypes;
    /**
     * teaserLabel, teaserMessage and userType may be null. The adapter accepts JSON null and
     * absent keys for all three.
     */
    private final String teaserLabel;
    private final String teaserMessage;
    /**
     * A primitive field, so it has no null state. The adapter still requires teaser_show to be
     * present.
     */
    private final boolean teaserShow;
    private final String userType;

    /**
     * Parameter order is teaserShow, teaserLabel, teaserMessage, suggestionTypes, userType. The
     * JSON adapter and copy both call the constructor in this order.
     */
    public RecipeRecommendationCollectionExtraMetadataDTO(@Json(name = "teaser_show") boolean teaserShow, @Json(name = "teaser_label") String teaserLabel, @Json(name = "teaser_message") String teaserMessage, @Json(name = "suggestion_types") List<String> suggestionTypes, @Json(name = "user_type") String userType) {
        this.teaserShow = teaserShow;
        this.teaserLabel = teaserLabel;
        this.teaserMessage = teaserMessage;
        this.suggestionTypes = suggestionTypes;
        this.userType = userType;
    }

    public final List<String> getSuggestionTypes() {
        return this.suggestionTypes;
    }

    public final String getTeaserLabel() {
        return this.teaserLabel;
    }

    public final String getTeaserMessage() {
        return this.teaserMessage;
    }

    public final RecipeRecommendationCollectionExtraMetadataDTO copy(@Json(name = "teaser_show") boolean teaserShow, @Json(name = "teaser_label") String teaserLabel, @Json(name = "teaser_message") String teaserMessage, @Json(name = "suggestion_types") List<String> suggestionTypes, @Json(name = "user_type") String userType) {
        return new RecipeRecommendationCollectionExtraMetadataDTO(teaserShow, teaserLabel, teaserMessage, suggestionTypes, userType);
    }

    public final boolean getTeaserShow() {
        return this.teaserShow;
    }

    public final String getUserType() {
        return this.userType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecipeRecommendationCollectionExtraMetadataDTO)) {
            return false;
        }
        RecipeRecommendationCollectionExtraMetadataDTO metadataDTO = (RecipeRecommendationCollectionExtraMetadataDTO) other;
        // The boolean is compared directly; the four reference fields use null-tolerant equality.
        return this.teaserShow == metadataDTO.teaserShow && Intrinsics.areEqual(this.teaserLabel, metadataDTO.teaserLabel) && Intrinsics.areEqual(this.teaserMessage, metadataDTO.teaserMessage) && Intrinsics.areEqual(this.suggestionTypes, metadataDTO.suggestionTypes) && Intrinsics.areEqual(this.userType, metadataDTO.userType);
    }

    @Override
    public int hashCode() {
        // The flag counts as 1 or 0, and each nullable string adds 0 when null. Example: true,
        // null, null, an empty list (hash 1), null gives 31, then 961, then (961*31+1)*31 =
        // 923552, then 923552.
        int result = (this.teaserShow ? 1 : 0) * 31;
        result = (result + (this.teaserLabel == null ? 0 : this.teaserLabel.hashCode())) * 31;
        result = ((result + (this.teaserMessage == null ? 0 : this.teaserMessage.hashCode())) * 31 + this.suggestionTypes.hashCode()) * 31;
        return result + (this.userType != null ? this.userType.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RecipeRecommendationCollectionExtraMetadataDTO(teaserShow=" + this.teaserShow + ", teaserLabel=" + this.teaserLabel + ", teaserMessage=" + this.teaserMessage + ", suggestionTypes=" + this.suggestionTypes + ", userType=" + this.userType + ")";
    }
}
