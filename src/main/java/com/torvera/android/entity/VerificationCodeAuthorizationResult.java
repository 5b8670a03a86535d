/*
 * Value wrapper around a single AuthToken, which the constructor accepts without a null check, so
 * every method here has to handle a null token.
 */
package com.torvera.android.entity;

import kotlin.jvm.internal.Intrinsics;

public final class VerificationCodeAuthorizationResult {
    private final AuthToken authToken;

    public VerificationCodeAuthorizationResult(AuthToken authToken) {
        this.authToken = authToken;
    }

    public final AuthToken getAuthToken() {
        return this.authToken;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerificationCodeAuthorizationResult)) {
            return false;
        }
        // Intrinsics.areEqual treats two null tokens as equal and a null against a non-null token
        // as unequal.
        return Intrinsics.areEqual(this.authToken, ((VerificationCodeAuthorizationResult) obj).authToken);
    }

    @Override
    public int hashCode() {
        AuthToken authToken = this.authToken;
        // A null token hashes to 0, which is consistent with equals treating two null tokens as
        // equal.
        if (authToken == null) {
            return 0;
        }
        return authToken.hashCode();
    }

    @Override
    public String toString() {
        // The label printed here reads authorization, not authToken.
        return "VerificationCodeAuthorizationResult(authorization=" + this.authToken + ")";
    }
}
