/*
 * Describes a collection of recipe previews with an integer id, a title, a subtitle, an unlocked
 * flag and a single-value type tag, as an immutable value mapped to JSON by the @Json names on its
 * constructor. The constructor and copy reject null for the four reference fields; id and unlocked
 * are primitives. equals, hashCode and toString each cover all six fields in declaration order.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class PremiumGiftsCollectionWithPreviewsDTO {
    private final PremiumGiftsCollectionWithPreviewsType type;
    private final int id;
    /**
     * Required, and the constructor assigns the given list directly, so equality and hashing
     * follow that list's contents at the time of the call.
     */
    private final List<RecipePreviewDTO> recipePreviews;
    private final String subtitle;
    private final String title;
    private final boolean unlocked;

    public PremiumGiftsCollectionWithPreviewsDTO(
            @Json(name = "type") PremiumGiftsCollectionWithPreviewsType type,
            @Json(name = "id") int id,
            @Json(name = "recipe_previews") List<RecipePreviewDTO> recipePreviews,
            @Json(name = "subtitle") String subtitle,
            @Json(name = "title") String title,
            @Json(name = "unlocked") boolean unlocked
    ) {
        // These four checks cover every reference parameter; id and unlocked are primitives and
        // cannot be null.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(recipePreviews, "recipePreviews");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(title, "title");
        this.type = type;
        this.id = id;
        this.recipePreviews = recipePreviews;
        this.subtitle = subtitle;
        this.title = title;
        this.unlocked = unlocked;
    }

    public final int getId() {
        return id;
    }

    public final List<RecipePreviewDTO> getRecipePreviews() {
        return recipePreviews;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    /**
     * Builds a fresh instance from the arguments alone, with the constructor's null checks;
     * nothing from this instance carries over.
     */
    public final PremiumGiftsCollectionWithPreviewsDTO copy(
            @Json(name = "type") PremiumGiftsCollectionWithPreviewsType type,
            @Json(name = "id") int id,
            @Json(name = "recipe_previews") List<RecipePreviewDTO> recipePreviews,
            @Json(name = "subtitle") String subtitle,
            @Json(name = "title") String title,
            @Json(name = "unlocked") boolean unlocked
    ) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(recipePreviews, "recipePreviews");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(title, "title");
        return new PremiumGiftsCollectionWithPreviewsDTO(type, id, recipePreviews, subtitle, title, unlocked);
    }

    public final String getTitle() {
        return title;
    }

    public final PremiumGiftsCollectionWithPreviewsType getType() {
        return type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PremiumGiftsCollectionWithPreviewsDTO)) {
            return false;
        }
        PremiumGiftsCollectionWithPreviewsDTO that = (PremiumGiftsCollectionWithPreviewsDTO) other;
        if (this.type != that.type) {
            return false;
        }
        if (this.id != that.id) {
            return false;
        }
        // List equality compares elements in order, so the same previews in a different order make
        // two collections unequal.
        if (!Intrinsics.areEqual(this.recipePreviews, that.recipePreviews)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, that.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
        }
        if (this.unlocked != that.unlocked) {
            return false;
        }
        return true;
    }

    public final boolean isUnlocked() {
        return unlocked;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result*31 + hash, with id used as its own hash. Example: with
        // type hash t, id 5, list hash l, subtitle hash s and title hash u, this gives
        // ((((t*31+5)*31+l)*31+s)*31+u)*31 before unlocked is added.
        int result = ((((((((this.type.hashCode() * 31) + this.id) * 31) + this.recipePreviews.hashCode()) * 31) + this.subtitle.hashCode()) * 31) + this.title.hashCode()) * 31;
        boolean unlocked = this.unlocked;
        if (unlocked) {
            unlocked = true;
        }
        // unlocked adds 1 when true and 0 when false.
        return result + (unlocked ? 1 : 0);
    }

    @Override
    public String toString() {
        PremiumGiftsCollectionWithPreviewsType premiumGiftsCollectionWithPreviewsType = this.type;
        int id = this.id;
        List<RecipePreviewDTO> list = this.recipePreviews;
        String subtitle = this.subtitle;
        String title = this.title;
        boolean unlocked = this.unlocked;
        return "PremiumGiftsCollectionWithPreviewsDTO(type=" + premiumGiftsCollectionWithPreviewsType + ", id=" + id + ", recipePreviews=" + list + ", subtitle=" + subtitle + ", title=" + title + ", unlocked=" + unlocked + ")";
    }

    /**
     * Single-constant tag serialized as premium_gifts_collection_with_previews; value keeps the
     * same string.
     */
    public enum PremiumGiftsCollectionWithPreviewsType {
        @Json(name = "premium_gifts_collection_with_previews") PREMIUM_GIFTS_COLLECTION_WITH_PREVIEWS("premium_gifts_collection_with_previews");


        private final String value;

        private PremiumGiftsCollectionWithPreviewsType(String value) {
            this.value = value;
        }

    }

}
