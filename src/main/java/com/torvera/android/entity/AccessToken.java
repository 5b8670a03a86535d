/*
 * Immutable value that pairs an integer user id with a token string, and builds its equality, hash
 * and text form from both fields.
 */
package com.torvera.android.entity;

import kotlin.jvm.internal.Intrinsics;

public final class AccessToken {
    private final String token;
    private final int userId;

    /**
     * The token is not null-checked, so it may be null; equals and hashCode both handle that case.
     */
    public AccessToken(int userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public final String getToken() {
        return this.token;
    }

    public final int getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessToken)) {
            return false;
        }
        AccessToken accessToken = (AccessToken) obj;
        if (this.userId != accessToken.userId) {
            return false;
        }
        return Intrinsics.areEqual(this.token, accessToken.token);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination in which a null token adds 0, so user id 5 with a
        // null token hashes to 155.
        int hashCode = Integer.hashCode(this.userId) * 31;
        String token = this.token;
        return hashCode + (token == null ? 0 : token.hashCode());
    }

    @Override
    public String toString() {
        // The raw token text is included, so the string form carries the full token.
        return "AccessToken(userId=" + this.userId + ", token=" + this.token + ")";
    }
}
