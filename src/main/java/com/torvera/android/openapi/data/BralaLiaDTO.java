/*
 * Immutable value pairing an int total with a list of CommentDTO items, bound to the JSON keys
 * "total" and "items"; the constructor and copy reject a null list, and equals, hashCode and
 * toString are all built from both fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class BralaLiaDTO {
    private final List<CommentDTO> items;

    private final int total;

    public BralaLiaDTO(@Json(name = "total") int total, @Json(name = "items") List<CommentDTO> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.total = total;
        this.items = items;
    }

    public final List<CommentDTO> getItems() {
        return this.items;
    }

    public final int getTotal() {
        return this.total;
    }

    public final BralaLiaDTO copy(@Json(name = "total") int total, @Json(name = "items") List<CommentDTO> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        return new BralaLiaDTO(total, items);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BralaLiaDTO)) {
            return false;
        }
        BralaLiaDTO bralaLiaDTO = (BralaLiaDTO) obj;
        if (this.total != bralaLiaDTO.total || !Intrinsics.areEqual(this.items, bralaLiaDTO.items)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields as total * 31 plus the list hash: total 3 with a list hashing to 10
        // gives 103, and objects equal under equals get the same value.
        return (this.total * 31) + this.items.hashCode();
    }

    @Override
    public String toString() {
        return "BralaLiaDTO(total=" + this.total + ", items=" + this.items + ")";
    }
}
