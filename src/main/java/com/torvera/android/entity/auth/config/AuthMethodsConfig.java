/*
 * Immutable configuration of three method lists: primary signup methods, secondary signup methods
 * and login methods. The constructor and copy both require non-null lists and keep the given list
 * objects as they are, while copyWithDefaults lets a caller replace only some of the lists and
 * take the rest from an existing config. Equality and hashing rely on each list's own equals and
 * hashCode, so order and duplicates within a list matter.
 */
package com.torvera.android.entity.auth.config;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AuthMethodsConfig {
    private final List<LoginMethod> loginMethods;
    private final List<SignupMethod> primarySignupMethods;
    private final List<SignupMethod> secondarySignupMethods;

    public AuthMethodsConfig(List<? extends SignupMethod> primarySignupMethods, List<? extends SignupMethod> secondarySignupMethods, List<? extends LoginMethod> loginMethods) {
        Intrinsics.checkNotNullParameter(primarySignupMethods, "primarySignupMethods");
        Intrinsics.checkNotNullParameter(secondarySignupMethods, "secondarySignupMethods");
        Intrinsics.checkNotNullParameter(loginMethods, "loginMethods");
        // Unchecked casts from the wildcard lists store the lists without copying, so later
        // changes to a mutable list passed in are visible through the getters.
        this.primarySignupMethods = (List<SignupMethod>) primarySignupMethods;
        this.secondarySignupMethods = (List<SignupMethod>) secondarySignupMethods;
        this.loginMethods = (List<LoginMethod>) loginMethods;
    }

    // Each set bit in mask makes the matching argument fall back to this config's value.
    public static AuthMethodsConfig copyWithDefaults(AuthMethodsConfig authMethodsConfig, List primarySignupMethods, List secondarySignupMethods, List loginMethods, int mask, Object obj) {
        // Bit 1 selects primary, bit 2 selects secondary and bit 4 selects login, so for mask 5
        // the primary and login lists come from the config and the secondary list comes from the
        // argument.
        if ((mask & 1) != 0) {
            primarySignupMethods = authMethodsConfig.primarySignupMethods;
        }
        if ((mask & 2) != 0) {
            secondarySignupMethods = authMethodsConfig.secondarySignupMethods;
        }
        if ((mask & 4) != 0) {
            loginMethods = authMethodsConfig.loginMethods;
        }
        // Delegates to copy, which still rejects null for any list whose bit is clear.
        return authMethodsConfig.copy(primarySignupMethods, secondarySignupMethods, loginMethods);
    }

    public final AuthMethodsConfig copy(List<? extends SignupMethod> primarySignupMethods, List<? extends SignupMethod> secondarySignupMethods, List<? extends LoginMethod> loginMethods) {
        Intrinsics.checkNotNullParameter(primarySignupMethods, "primarySignupMethods");
        Intrinsics.checkNotNullParameter(secondarySignupMethods, "secondarySignupMethods");
        Intrinsics.checkNotNullParameter(loginMethods, "loginMethods");
        // Always builds a new instance, even when every list is the same object this config
        // already holds.
        return new AuthMethodsConfig(primarySignupMethods, secondarySignupMethods, loginMethods);
    }

    public final List<LoginMethod> getLoginMethods() {
        return this.loginMethods;
    }

    public final List<SignupMethod> getPrimarySignupMethods() {
        return this.primarySignupMethods;
    }

    public final List<SignupMethod> getSecondarySignupMethods() {
        return this.secondarySignupMethods;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthMethodsConfig)) {
            return false;
        }
        AuthMethodsConfig authMethodsConfig = (AuthMethodsConfig) obj;
        // Compares each pair of lists with the lists' own equals, in declaration order, and
        // returns false on the first difference.
        if (!Intrinsics.areEqual(this.primarySignupMethods, authMethodsConfig.primarySignupMethods) || !Intrinsics.areEqual(this.secondarySignupMethods, authMethodsConfig.secondarySignupMethods) || !Intrinsics.areEqual(this.loginMethods, authMethodsConfig.loginMethods)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the hashes as ((primary * 31) + secondary) * 31 + login, so swapping the two
        // signup lists usually changes the hash.
        return (((this.primarySignupMethods.hashCode() * 31) + this.secondarySignupMethods.hashCode()) * 31) + this.loginMethods.hashCode();
    }

    @Override
    public String toString() {
        List<SignupMethod> primarySignupMethods = this.primarySignupMethods;
        List<SignupMethod> secondarySignupMethods = this.secondarySignupMethods;
        List<LoginMethod> loginMethods = this.loginMethods;
        return "AuthMethodsConfig(primarySignupMethods=" + primarySignupMethods + ", secondarySignupMethods=" + secondarySignupMethods + ", loginMethods=" + loginMethods + ")";
    }
}
