/*
 * Holds a stored user id and an optional token, which Moshi maps to the JSON keys user_id and
 * token. The user id is required and the token may be null. The mask constructor and copy$default
 * supply defaults chosen by bit flags; the JSON adapter uses them to build an instance.
 */
package com.torvera.android.persistence.preferences.persistence_entities;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class AuthTokenPersistence {
    private final String userId;
    private final String token;

    /**
     * The userId is checked and a null throws; the token is accepted as null.
     */
    public AuthTokenPersistence(@Json(name = "user_id") String str, @Json(name = "token") String str2) {
        Intrinsics.checkParameterIsNotNull(str, "userId");
        this.userId = str;
        this.token = str2;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * Bit 2 in the mask replaces the token with null; for example, mask 2 with token "x" yields a
     * null token.
     */
    public AuthTokenPersistence(String str, String str2, int mask, DefaultConstructorMarker marker) {
        this(str, (mask & 2) != 0 ? (String) null : str2);
    }

    /**
     * Bit 1 keeps the current userId and bit 2 keeps the current token; mask 1 with str2 "t" keeps
     * the userId and sets the token to "t".
     */
    public static AuthTokenPersistence copy$default(AuthTokenPersistence authTokenPersistence, String str, String str2, int mask, Object obj) {
        return authTokenPersistence.copy((mask & 1) != 0 ? authTokenPersistence.userId : str, (mask & 2) != 0 ? authTokenPersistence.token : str2);
    }

    public final AuthTokenPersistence copy(@Json(name = "user_id") String userId, @Json(name = "token") String str2) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        return new AuthTokenPersistence(userId, str2);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof AuthTokenPersistence)) {
                return false;
            }
            AuthTokenPersistence authTokenPersistence = (AuthTokenPersistence) obj;
            // Both fields are compared null-safely, so two instances with null tokens and equal
            // ids are equal.
            if (!(Intrinsics.areEqual((Object) this.userId, (Object) authTokenPersistence.userId) && Intrinsics.areEqual((Object) this.token, (Object) authTokenPersistence.token))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.userId;
        int i = 0;
        // A null field counts as 0, so the result is 31 times the userId hash plus the token hash.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.token;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AuthTokenPersistence(userId=");
        stringBuilder.append(this.userId);
        stringBuilder.append(", token=");
        stringBuilder.append(this.token);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
