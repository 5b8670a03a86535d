/*
 * Holds authentication data: optional credentials (identity, email, password, token), an identity
 * provider and its token, a nested user description and an image URL, each mapped to a snake_case
 * JSON key. Any top-level field may be null. The mask constructor lets callers leave out any
 * subset of fields, and the no-argument constructor gives an instance with every field null. The
 * nested AuthUserDto requires an email and offers a copy helper that can keep chosen fields.
 */
package com.torvera.android.network.data;

import com.torvera.android.openapi.data.IdentityProviderDTO;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class AuthParamsDto {
    private final String email;
    private final String identity;
    private final IdentityProviderDTO identityProvider;
    private final String identityProviderToken;
    private final String imageUrl;
    private final String password;
    private final String token;
    private final AuthUserDto user;

    /**
     * Value type for the nested "user" object: email must be non-null, name may be null, and
     * equality, hash and string form cover all three fields.
     */
    @JsonClass(generateAdapter = true)
    public static final class AuthUserDto {
        private final boolean acceptsAllMarketingNotifications;
        private final String email;
        private final String name;

        /**
         * Throws at once on a null email, so every instance has one, copies included.
         */
        public AuthUserDto(@Json(name = "email") String email, @Json(name = "name") String name, @Json(name = "accepts_all_marketing_notifications") boolean acceptsAllMarketingNotifications) {
            Intrinsics.checkParameterIsNotNull(email, "email");
            this.email = email;
            this.name = name;
            this.acceptsAllMarketingNotifications = acceptsAllMarketingNotifications;
        }

        public final boolean getAcceptsAllMarketingNotifications() {
            return this.acceptsAllMarketingNotifications;
        }

        public final String getEmail() {
            return this.email;
        }

        public final String getName() {
            return this.name;
        }

        // Uses null for the name when bit 2 of the mask is set
        public AuthUserDto(String email, String name, boolean acceptsAllMarketingNotifications, int mask, DefaultConstructorMarker marker) {
            // Other mask bits are ignored, so email is still null-checked; for example, mask 3
            // with name "x" builds an instance with the given email and a null name.
            this(email, (mask & 2) != 0 ? null : name, acceptsAllMarketingNotifications);
        }

        // Keeps this instance's value for every argument flagged in the mask
        public static AuthUserDto copyWithDefaults(AuthUserDto dto, String email, String name, boolean acceptsAllMarketingNotifications, int mask, Object marker) {
            // Example: mask 6 keeps this name and flag and takes only the new email, while mask 0
            // takes all three arguments; either way copy still rejects a null email.
            return dto.copy((mask & 1) != 0 ? dto.email : email, (mask & 2) != 0 ? dto.name : name,
                    (mask & 4) != 0 ? dto.acceptsAllMarketingNotifications : acceptsAllMarketingNotifications);
        }

        public final AuthUserDto copy(@Json(name = "email") String email, @Json(name = "name") String name, @Json(name = "accepts_all_marketing_notifications") boolean acceptsAllMarketingNotifications) {
            Intrinsics.checkParameterIsNotNull(email, "email");
            return new AuthUserDto(email, name, acceptsAllMarketingNotifications);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof AuthUserDto) {
                AuthUserDto authUserDto = (AuthUserDto) obj;
                if (Intrinsics.areEqual((Object) this.email, (Object) authUserDto.email) && Intrinsics.areEqual((Object) this.name, (Object) authUserDto.name)) {
                    if (this.acceptsAllMarketingNotifications == authUserDto.acceptsAllMarketingNotifications) {
                        return true;
                    }
                    return false;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            String email = this.email;
            int nameHash = 0;
            // Combines as (emailHash*31 + nameHash)*31 + (flag ? 1 : 0), using 0 for a null name,
            // so the hash agrees with equals.
            int hashCode = (email != null ? email.hashCode() : 0) * 31;
            String name = this.name;
            if (name != null) {
                nameHash = name.hashCode();
            }
            int result = (hashCode + nameHash) * 31;
            boolean accepts = this.acceptsAllMarketingNotifications;
            return result + (accepts ? 1 : 0);
        }

        @Override
        public String toString() {
            return "AuthUserDto(email=" + this.email + ", name=" + this.name + ", acceptsAllMarketingNotifications=" + this.acceptsAllMarketingNotifications + ")";
        }
    }

    /**
     * No argument is checked, so any field, user included, may be null.
     */
    public AuthParamsDto(@Json(name = "identity") String identity, @Json(name = "email") String email, @Json(name = "password") String password, @Json(name = "token") String token, @Json(name = "identity_provider") IdentityProviderDTO identityProvider, @Json(name = "identity_provider_token") String identityProviderToken, @Json(name = "user") AuthUserDto user, @Json(name = "image_url") String imageUrl) {
        this.identity = identity;
        this.email = email;
        this.password = password;
        this.token = token;
        this.identityProvider = identityProvider;
        this.identityProviderToken = identityProviderToken;
        this.user = user;
        this.imageUrl = imageUrl;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getIdentity() {
        return this.identity;
    }

    public final IdentityProviderDTO getIdentityProvider() {
        return this.identityProvider;
    }

    public final String getIdentityProviderToken() {
        return this.identityProviderToken;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getToken() {
        return this.token;
    }

    public final AuthUserDto getUser() {
        return this.user;
    }

    // Uses null for every argument flagged in the mask
    public AuthParamsDto(String identity, String email, String password, String token, IdentityProviderDTO identityProvider, String identityProviderToken, AuthUserDto user, String imageUrl, int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order: 1 identity, 2 email, 4 password, 8 token, 0x10
        // identityProvider, 0x20 identityProviderToken, 0x40 user, 0x80 imageUrl; for example,
        // mask 0x06 clears email and password and keeps the rest.
        this((mask & 1) != 0 ? null : identity, (mask & 2) != 0 ? null : email, (mask & 4) != 0 ? null : password,
                (mask & 8) != 0 ? null : token, (mask & 0x10) != 0 ? null : identityProvider,
                (mask & 0x20) != 0 ? null : identityProviderToken, (mask & 0x40) != 0 ? null : user,
                (mask & 0x80) != 0 ? null : imageUrl);
    }

    public AuthParamsDto() {
        // Mask 255 sets all eight bits, so every field ends up null whatever arguments are passed.
        this(null, null, null, null, null, null, null, null, 255, null);
    }
}
