/*
 * Holds the result of an authorization: an optional AuthTokenDto under the key authorization and
 * an optional OAuthAccountInfoDto under identity_provider. The nested type carries a user name, an
 * email and a token, and only the token must be non-null. Equality, hashing and the string form of
 * the outer type delegate to its two members. So AuthTokenDto and OAuthAccountInfoDto decide when
 * two results match.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class AuthorizationResultDto {
    private final AuthTokenDto authorization;
    private final OAuthAccountInfoDto oAuthAccountInfo;

    /**
     * Maps user_name, email and token; only token is required on construction.
     */
    @JsonClass(generateAdapter = true)
    public static final class OAuthAccountInfoDto {
        private final String email;
        private final String token;
        private final String userName;

        public OAuthAccountInfoDto(@Json(name = "user_name") String userName, @Json(name = "email") String email, @Json(name = "token") String token) {
            // Only token is checked; userName and email may be null.
            Intrinsics.checkParameterIsNotNull(token, "token");
            this.userName = userName;
            this.email = email;
            this.token = token;
        }

        public final String getEmail() {
            return this.email;
        }

        public final String getToken() {
            return this.token;
        }

        public final String getUserName() {
            return this.userName;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof OAuthAccountInfoDto) {
                    OAuthAccountInfoDto other = (OAuthAccountInfoDto) obj;
                    // All three fields must match, each compared with the null-safe areEqual.
                    if (Intrinsics.areEqual(this.userName, other.userName) && Intrinsics.areEqual(this.email, other.email)
                            && Intrinsics.areEqual(this.token, other.token)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String userName = this.userName;
            // The hash is (h(userName) * 31 + h(email)) * 31 + h(token), with null counting as 0.
            // With userName and email both null it equals hash(token).
            int hashCode = (userName != null ? userName.hashCode() : 0) * 31;
            String value = this.email;
            hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
            value = this.token;
            return hashCode + (value != null ? value.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("OAuthAccountInfoDto(userName=");
            stringBuilder.append(this.userName);
            stringBuilder.append(", email=");
            stringBuilder.append(this.email);
            stringBuilder.append(", token=");
            stringBuilder.append(this.token);
            stringBuilder.append(")");
            return stringBuilder.toString();
        }
    }

    /**
     * Neither argument is checked, so a result may hold no token, no account info, or neither.
     */
    public AuthorizationResultDto(@Json(name = "authorization") AuthTokenDto authTokenDto, @Json(name = "identity_provider") OAuthAccountInfoDto oAuthAccountInfoDto) {
        this.authorization = authTokenDto;
        this.oAuthAccountInfo = oAuthAccountInfoDto;
    }

    public final AuthTokenDto getAuthorization() {
        return this.authorization;
    }

    public final OAuthAccountInfoDto getOAuthAccountInfo() {
        return this.oAuthAccountInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AuthorizationResultDto) {
                AuthorizationResultDto other = (AuthorizationResultDto) obj;
                if (Intrinsics.areEqual(this.authorization, other.authorization)
                        && Intrinsics.areEqual(this.oAuthAccountInfo, other.oAuthAccountInfo)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        AuthTokenDto authTokenDto = this.authorization;
        // The hash is 31 * hash(authorization) + hash(oAuthAccountInfo), with null counting as 0,
        // so both null gives 0.
        int hashCode = (authTokenDto != null ? authTokenDto.hashCode() : 0) * 31;
        OAuthAccountInfoDto oAuthAccountInfoDto = this.oAuthAccountInfo;
        return hashCode + (oAuthAccountInfoDto != null ? oAuthAccountInfoDto.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AuthorizationResultDto(authorization=");
        // The nested values print through their own toString.
        stringBuilder.append(this.authorization);
        stringBuilder.append(", oAuthAccountInfo=");
        stringBuilder.append(this.oAuthAccountInfo);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
