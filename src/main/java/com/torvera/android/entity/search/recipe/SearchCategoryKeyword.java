/*
 * Models one keyword of a recipe search category, with an id, a display name and whether it is
 * selected, as a Parcelable value. copy and copyWithDefaults build a new keyword rather than
 * changing this one, so toggling selection means replacing the instance. The parcel layout is the
 * id, then the name, then the selection as an int. writeToParcel and Creator.createFromParcel must
 * keep that order.
 */
package com.torvera.android.entity.search.recipe;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvera.android.entity.ids.SearchCategoryKeywordId;

import kotlin.jvm.internal.Intrinsics;

public final class SearchCategoryKeyword implements Parcelable {
    public static final Parcelable.Creator<SearchCategoryKeyword> CREATOR = new Creator();
    private final SearchCategoryKeywordId id;
    private final boolean isSelected;
    private final String name;

    public static final class Creator implements Parcelable.Creator<SearchCategoryKeyword> {
        @Override // android.os.Parcelable.Creator
        public final SearchCategoryKeyword createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the id first, then the name, then treats any nonzero int as selected; a null
            // name from the parcel fails the constructor's check.
            return new SearchCategoryKeyword(SearchCategoryKeywordId.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readInt() != 0);
        }

        @Override // android.os.Parcelable.Creator
        public final SearchCategoryKeyword[] newArray(int size) {
            return new SearchCategoryKeyword[size];
        }
    }

    /**
     * id and name must be non-null; isSelected is a primitive and has no null case.
     */
    public SearchCategoryKeyword(SearchCategoryKeywordId id, String name, boolean isSelected) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.isSelected = isSelected;
    }

    // Bits of mask choose which arguments fall back to the keyword's current values.
    public static /* synthetic */ SearchCategoryKeyword copyWithDefaults(SearchCategoryKeyword searchCategoryKeyword, SearchCategoryKeywordId searchCategoryKeywordId, String name, boolean isSelected, int mask, Object marker) {
        // For example, mask 3 keeps the current id and name and takes isSelected from the
        // argument. So copyWithDefaults(k, null, null, true, 3, null) gives k marked selected.
        if ((mask & 1) != 0) {
            searchCategoryKeywordId = searchCategoryKeyword.id;
        }
        if ((mask & 2) != 0) {
            name = searchCategoryKeyword.name;
        }
        if ((mask & 4) != 0) {
            isSelected = searchCategoryKeyword.isSelected;
        }
        // Goes through copy, so a null id or name that the mask did not replace still fails its
        // null check.
        return searchCategoryKeyword.copy(searchCategoryKeywordId, name, isSelected);
    }

    /**
     * Always returns a fresh instance built only from the arguments; the receiver's fields are not
     * read, so every value must be supplied.
     */
    public final SearchCategoryKeyword copy(SearchCategoryKeywordId id, String name, boolean isSelected) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        return new SearchCategoryKeyword(id, name, isSelected);
    }

    public final SearchCategoryKeywordId getId() {
        return this.id;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchCategoryKeyword)) {
            return false;
        }
        SearchCategoryKeyword searchCategoryKeyword = (SearchCategoryKeyword) obj;
        if (!Intrinsics.areEqual(this.id, searchCategoryKeyword.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, searchCategoryKeyword.name)) {
            return false;
        }
        // Selection takes part in equality, so the same keyword selected and unselected is
        // unequal, and the two states also hash differently.
        return this.isSelected == searchCategoryKeyword.isSelected;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public int hashCode() {
        int result = ((this.id.hashCode() * 31) + this.name.hashCode()) * 31;
        // For example, with id hash h and name hash n, a selected keyword hashes to (h*31 + n)*31
        // + 1 and an unselected one to one less.
        int selected = this.isSelected ? 1 : 0;
        return result + selected;
    }

    @Override
    public String toString() {
        SearchCategoryKeywordId id = this.id;
        String name = this.name;
        boolean isSelected = this.isSelected;
        return "SearchCategoryKeyword(id=" + id + ", name=" + name + ", isSelected=" + isSelected + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.id.writeToParcel(out, flags);
        out.writeString(this.name);
        // Stored as 1 or 0, matching the nonzero test in createFromParcel.
        out.writeInt(this.isSelected ? 1 : 0);
    }
}
