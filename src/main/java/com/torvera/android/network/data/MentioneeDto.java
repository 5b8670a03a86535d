/*
 * Immutable record of an id and an optional name, mapped from the JSON keys "id" and "name". Its
 * equals, hashCode and toString use both fields.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
        generateAdapter = true
)
public final class MentioneeDto {
    private final String id;
    /**
     * May be null; the generated adapter accepts a missing or null name but requires id.
     */
    private final String name;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public MentioneeDto(@Json(name = "id") String id, @Json(name = "name") String name) {
        super();
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return "MentioneeDto(id=" + this.id + ", name=" + this.name + ")";
    }

    @Override
    public int hashCode() {
        String value = this.id;
        // The result is 31 * hash(id) + hash(name), with null counting as 0. For id "a" and a null
        // name that gives 31 * 97 + 0 = 3007.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.name;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MentioneeDto) {
                MentioneeDto dto = (MentioneeDto) other;
                // Both fields are compared null-safely, and both must match.
                if (Intrinsics.areEqual((Object) this.id, (Object) dto.id) && Intrinsics.areEqual((Object) this.name, (Object) dto.name)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
