/*
 * Parcelable, immutable category entry carrying an id, a display name and a selection flag, so
 * categories can be passed through an Android Parcel. writeToParcel writes the id, then the name,
 * then the flag as 1 or 0, and the nested Creator reads them back in that same order, so the two
 * must change together. Changes go through copy or copyWithDefaults, which build a new instance
 * rather than altering this one.
 */
package com.torvera.android.entity.search.recipe;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.ids.RecipeCategoryId;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeCategory implements Parcelable {
    /**
     * Parcelable requires this public static CREATOR field so the framework can rebuild instances.
     */
    public static final Parcelable.Creator<RecipeCategory> CREATOR = new Creator();
    private final RecipeCategoryId id;
    private final boolean isSelected;
    private final String name;

    public static final class Creator implements Parcelable.Creator<RecipeCategory> {
        @Override
        public final RecipeCategory createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, which matches the write order of id, name,
            // flag; any nonzero int reads as selected. A null string from the parcel fails the
            // name check in the constructor.
            return new RecipeCategory(RecipeCategoryId.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final RecipeCategory[] newArray(int size) {
            return new RecipeCategory[size];
        }
    }

    public RecipeCategory(RecipeCategoryId id, String name, boolean isSelected) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.isSelected = isSelected;
    }

    /**
     * Bit flags choose which arguments are replaced by the receiver's current values: 1 for id, 2
     * for name, 4 for isSelected. For example, mask 5 keeps the old id and flag and takes only the
     * given name, while mask 0 uses all three arguments.
     */
    public static RecipeCategory copyWithDefaults(RecipeCategory recipeCategory, RecipeCategoryId id, String name, boolean isSelected, int mask, Object unused) {
        if ((mask & 1) != 0) {
            id = recipeCategory.id;
        }
        if ((mask & 2) != 0) {
            name = recipeCategory.name;
        }
        if ((mask & 4) != 0) {
            isSelected = recipeCategory.isSelected;
        }
        return recipeCategory.copy(id, name, isSelected);
    }

    public final RecipeCategory copy(RecipeCategoryId id, String name, boolean isSelected) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        return new RecipeCategory(id, name, isSelected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecipeCategory)) {
            return false;
        }
        RecipeCategory recipeCategory = (RecipeCategory) obj;
        if (!Intrinsics.areEqual(this.id, recipeCategory.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, recipeCategory.name)) {
            return false;
        }
        return this.isSelected == recipeCategory.isSelected;
    }

    public final RecipeCategoryId getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        int hashCode = ((this.id.hashCode() * 31) + this.name.hashCode()) * 31;
        boolean selected = this.isSelected;
        if (selected) {
            selected = true;
        }
        return hashCode + (selected ? 1 : 0);
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public String toString() {
        return "RecipeCategory(id=" + this.id + ", name=" + this.name + ", isSelected=" + this.isSelected + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        this.id.writeToParcel(parcel, flags);
        parcel.writeString(this.name);
        // The boolean is stored as an int because the Creator turns it back into a boolean with a
        // != 0 test on readInt.
        parcel.writeInt(this.isSelected ? 1 : 0);
    }
}
