/*
 * Parcelable value holder for one recipe inside a recommendation collection: an id, a title, an
 * optional image, a user thumbnail and a suggestion type string. writeToParcel writes the fields
 * in a fixed order: id, title, an int flag followed by the image when there is one, user, then
 * suggestion type. Creator.createFromParcel reads them back in exactly that order, so changing
 * either side alone misaligns every later read. The constructor checks id, title, user and
 * suggestionType for null, so a parcel whose strings read back as null makes createFromParcel
 * throw.
 */
package com.torvera.android.entity.recipe;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.Image;
import com.torvera.android.entity.UserThumbnail;
import com.torvera.android.entity.ids.RecipeId;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeRecommendationCollectionRecipe implements Parcelable {
    /**
     * Android finds the unparcelling factory through a public static field named CREATOR, so this
     * field must keep that name and those modifiers.
     */
    public static final Parcelable.Creator<RecipeRecommendationCollectionRecipe> CREATOR = new RecipeRecommendationCollectionRecipe.Creator();

    private final RecipeId id;

    private final String title;

    private final Image image;

    private final UserThumbnail user;

    private final String suggestionType;


    public static final class Creator implements Parcelable.Creator<RecipeRecommendationCollectionRecipe> {
        @Override
        public final RecipeRecommendationCollectionRecipe createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Delegates to RecipeId's own creator, which reads the id's portion first, mirroring
            // the first write in writeToParcel.
            RecipeId recipeId = RecipeId.CREATOR.createFromParcel(parcel);
            String title = parcel.readString();
            // The int flag decides whether an Image follows: 0 means there is none, and any other
            // value causes one to be read.
            Image image = parcel.readInt() == 0 ? null : Image.CREATOR.createFromParcel(parcel);
            // Java evaluates arguments left to right, so the user thumbnail is read before the
            // suggestion type string, matching the write order.
            return new RecipeRecommendationCollectionRecipe(recipeId, title, image, UserThumbnail.CREATOR.createFromParcel(parcel), parcel.readString());
        }

        @Override
        public final RecipeRecommendationCollectionRecipe[] newArray(int size) {
            return new RecipeRecommendationCollectionRecipe[size];
        }
    }

    public RecipeRecommendationCollectionRecipe(RecipeId id, String title, Image image, UserThumbnail user, String suggestionType) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(suggestionType, "suggestionType");
        this.id = id;
        this.title = title;
        this.image = image;
        this.user = user;
        this.suggestionType = suggestionType;
    }

    public final RecipeId getId() {
        return this.id;
    }

    public final Image getImage() {
        return this.image;
    }

    public final String getSuggestionType() {
        return this.suggestionType;
    }

    /**
     * Returning 0 declares that the parcel carries no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecipeRecommendationCollectionRecipe)) {
            return false;
        }
        RecipeRecommendationCollectionRecipe recipe = (RecipeRecommendationCollectionRecipe) other;
        if (!Intrinsics.areEqual(this.id, recipe.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, recipe.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, recipe.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.user, recipe.user)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.suggestionType, recipe.suggestionType)) {
            return false;
        }
        return true;
    }

    public final UserThumbnail getUser() {
        return this.user;
    }

    /**
     * Folds id, title, image (0 when absent), user and suggestion type with multiplier 31, in the
     * same order that equals compares them.
     */
    @Override
    public int hashCode() {
        int hashCode = ((this.id.hashCode() * 31) + this.title.hashCode()) * 31;
        Image image = this.image;
        return ((((hashCode + (image == null ? 0 : image.hashCode())) * 31) + this.user.hashCode()) * 31) + this.suggestionType.hashCode();
    }

    @Override
    public String toString() {
        return "RecipeRecommendationCollectionRecipe(id=" + this.id + ", title=" + this.title + ", image=" + this.image + ", user=" + this.user + ", suggestionType=" + this.suggestionType + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.id.writeToParcel(out, flags);
        out.writeString(this.title);
        Image image = this.image;
        // A leading flag marks whether the optional image follows
        if (image == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            image.writeToParcel(out, flags);
        }
        this.user.writeToParcel(out, flags);
        out.writeString(this.suggestionType);
    }
}
