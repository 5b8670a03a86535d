/*
 * Maps an identity provider to the matching login auth method, covering four providers and
 * returning null for the rest.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.IdentityProvider;

import kotlin.jvm.internal.Intrinsics;

public final class LoginLogKt {
    // Returns null for providers without a matching auth method.
    public static final LoginLog.AuthMethod toAuthMethod(IdentityProvider identityProvider) {
        // A null provider throws here, before the switch, which would otherwise fail on a null
        // enum.
        Intrinsics.checkNotNullParameter(identityProvider, "<this>");
        switch (identityProvider) {
            case FACEBOOK:
                return LoginLog.AuthMethod.FACEBOOK;
            case GOOGLE:
                // GOOGLE is the one provider whose auth method has a different name, GPLUS.
                return LoginLog.AuthMethod.GPLUS;
            case ODNOKLASSNIKI:
                return LoginLog.AuthMethod.ODNOKLASSNIKI;
            case VKONTAKTE:
                return LoginLog.AuthMethod.VKONTAKTE;
            default:
                return null;
        }
    }
}
