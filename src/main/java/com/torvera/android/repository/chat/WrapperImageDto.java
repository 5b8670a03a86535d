/*
 * Value object holding a single ImageDto under the JSON key image. Its equality, hash and text
 * form all derive from that one field, and Moshi reads and writes it through the generated
 * WrapperImageDtoJsonAdapter.
 */
package com.torvera.android.repository.chat;

import com.torvera.android.network.data.ImageDto;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * generateAdapter = true pairs this class with WrapperImageDtoJsonAdapter rather than reflection.
 */
@JsonClass(generateAdapter = true)
public final class WrapperImageDto {
    private final ImageDto image;

    public WrapperImageDto(@Json(name = "image") ImageDto imageDto) {
        this.image = imageDto;
    }

    public final ImageDto getImage() {
        return this.image;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WrapperImageDto) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.image, ((WrapperImageDto) obj).image)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ImageDto imageDto = this.image;
        // A null image hashes to 0, which agrees with equals, since areEqual treats two null
        // images as equal.
        return imageDto != null ? imageDto.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "WrapperImageDto(image=" + this.image + ")";
    }
}
