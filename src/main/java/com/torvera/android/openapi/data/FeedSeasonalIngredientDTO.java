/*
 * Carries one seasonal ingredient item of a feed: an int id, a type string, display texts, a
 * search query, an image and a list of seasonal recipes, all of them required. It fulfils
 * FeedItemExtraDTO through getId and getType. Equality, hashing and text each cover all eight
 * fields in constructor order. The Moshi annotations map the JSON keys, including search_query, to
 * the constructor parameters for a generated adapter.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class FeedSeasonalIngredientDTO implements FeedItemExtraDTO {
    private final ImageDTO image;

    /**
     * Stored as an int but exposed as a long by getId.
     */
    private final int id;

    private final String type;

    private final String name;

    private final String searchQuery;

    private final String subtitle;

    private final String title;

    /**
     * Keeps the reference it is given; this class makes no copy of the list.
     */
    private final List<FeedSeasonalRecipeDTO> recipes;

    /**
     * Every reference parameter is checked before any field is set, so a null throws before
     * construction completes; id is a primitive and needs no check.
     */
    public FeedSeasonalIngredientDTO(@Json(name = "id") int id, @Json(name = "type") String type, @Json(name = "title") String title, @Json(name = "subtitle") String subtitle, @Json(name = "name") String name, @Json(name = "search_query") String searchQuery, @Json(name = "image") ImageDTO image, @Json(name = "recipes") List<FeedSeasonalRecipeDTO> recipes) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(recipes, "recipes");
        this.id = id;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.name = name;
        this.searchQuery = searchQuery;
        this.image = image;
        this.recipes = recipes;
    }

    /**
     * Widens the int id to the long the override returns; for example, 42 becomes 42L.
     */
    @Override
    public long getId() {
        return this.id;
    }

    public final ImageDTO getImage() {
        return this.image;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSearchQuery() {
        return this.searchQuery;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Folds the fields in constructor order, starting with id and multiplying by 31 before each
     * addition, so the int arithmetic may overflow and wrap. For example, id 1 and a type hash of
     * 2 give 1 * 31 + 2 = 33 before title is added.
     */
    @Override
    public int hashCode() {
        return ((((((this.id * 31 + this.getType().hashCode()) * 31 + this.title.hashCode()) * 31 + this.subtitle.hashCode()) * 31 + this.name.hashCode()) * 31 + this.searchQuery.hashCode()) * 31 + this.image.hashCode()) * 31 + this.recipes.hashCode();
    }

    @Override
    public String getType() {
        return this.type;
    }

    /**
     * Compares id by value first, then the other seven fields in constructor order, and stops at
     * the first difference; recipes are compared through their list's own equals.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof FeedSeasonalIngredientDTO) {
            final FeedSeasonalIngredientDTO feedSeasonalIngredientDTO = (FeedSeasonalIngredientDTO)o;
            return this.id == feedSeasonalIngredientDTO.id && Intrinsics.areEqual(this.getType(), feedSeasonalIngredientDTO.getType()) && Intrinsics.areEqual(this.title, feedSeasonalIngredientDTO.title) && Intrinsics.areEqual(this.subtitle, feedSeasonalIngredientDTO.subtitle) && Intrinsics.areEqual(this.name, feedSeasonalIngredientDTO.name) && Intrinsics.areEqual(this.searchQuery, feedSeasonalIngredientDTO.searchQuery) && Intrinsics.areEqual(this.image, feedSeasonalIngredientDTO.image) && Intrinsics.areEqual(this.recipes, feedSeasonalIngredientDTO.recipes);
        }
        return false;
    }

    public final List<FeedSeasonalRecipeDTO> getRecipes() {
        return this.recipes;
    }

    /**
     * Takes all eight values explicitly with no defaults; its null checks repeat the
     * constructor's, so a null fails before anything is built.
     */
    public final FeedSeasonalIngredientDTO copy(@Json(name = "id") int id, @Json(name = "type") String type, @Json(name = "title") String title, @Json(name = "subtitle") String subtitle, @Json(name = "name") String name, @Json(name = "search_query") String searchQuery, @Json(name = "image") ImageDTO image, @Json(name = "recipes") List<FeedSeasonalRecipeDTO> recipes) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(recipes, "recipes");
        return new FeedSeasonalIngredientDTO(id, type, title, subtitle, name, searchQuery, image, recipes);
    }

    /**
     * Prints every field in constructor order, rendering the image and the recipe list through
     * their own toString.
     */
    @Override
    public String toString() {
        final int id = this.id;
        final String type = this.getType();
        final String title = this.title;
        final String subtitle = this.subtitle;
        final String name = this.name;
        final String searchQuery = this.searchQuery;
        final ImageDTO image = this.image;
        final List<FeedSeasonalRecipeDTO> recipes = this.recipes;
        final StringBuilder sb = new StringBuilder();
        sb.append("FeedSeasonalIngredientDTO(id=");
        sb.append(id);
        sb.append(", type=");
        sb.append(type);
        sb.append(", title=");
        sb.append(title);
        sb.append(", subtitle=");
        sb.append(subtitle);
        sb.append(", name=");
        sb.append(name);
        sb.append(", searchQuery=");
        sb.append(searchQuery);
        sb.append(", image=");
        sb.append(image);
        sb.append(", recipes=");
        sb.append(recipes);
        sb.append(")");
        return sb.toString();
    }
}
