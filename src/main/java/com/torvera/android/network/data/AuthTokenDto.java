/*
 * Holds the user id and optional token of an authorization, with value equality, hashing, a
 * readable string form and copy helpers. The JSON keys user_id and token are bound through @Json
 * on the constructor parameters.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class AuthTokenDto {
    private final String token;
    private final String userId;

    public AuthTokenDto(@Json(name = "user_id") String userId, @Json(name = "token") String token) {
        // userId must be non-null; token may be null.
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        this.userId = userId;
        this.token = token;
    }

    // Bit 2 of the mask selects the default (null) token.
    public AuthTokenDto(String userId, String token, int mask, DefaultConstructorMarker marker) {
        this(userId, (mask & 2) != 0 ? null : token);
    }

    /**
     * Bit 1 of mask keeps the source's userId and bit 2 keeps its token, each in place of the
     * passed argument. For example, mask 1 with token "x" copies userId and sets the token to "x".
     */
    public static AuthTokenDto copyWithDefaults(AuthTokenDto authTokenDto, String userId, String token, int mask, Object marker) {
        if ((mask & 1) != 0) {
            userId = authTokenDto.userId;
        }
        if ((mask & 2) != 0) {
            token = authTokenDto.token;
        }
        return authTokenDto.copy(userId, token);
    }

    public final AuthTokenDto copy(@Json(name = "user_id") String userId, @Json(name = "token") String token) {
        // The copy enforces the same non-null userId rule as the constructor.
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        return new AuthTokenDto(userId, token);
    }

    public final String getToken() {
        return this.token;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AuthTokenDto) {
                AuthTokenDto other = (AuthTokenDto) obj;
                // Intrinsics.areEqual is null-safe, so two null tokens count as equal.
                if (Intrinsics.areEqual(this.userId, other.userId) && Intrinsics.areEqual(this.token, other.token)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String userId = this.userId;
        int tokenHash = 0;
        // The hash is 31 * hash(userId) + hash(token), with a null token counting as 0, so a null
        // token gives 31 * hash(userId).
        int hashCode = (userId != null ? userId.hashCode() : 0) * 31;
        String token = this.token;
        if (token != null) {
            tokenHash = token.hashCode();
        }
        return hashCode + tokenHash;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AuthTokenDto(userId=");
        stringBuilder.append(this.userId);
        stringBuilder.append(", token=");
        stringBuilder.append(this.token);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
