/*
 * Lists the entries of a settings screen, each tied to the string resource that labels it;
 * getLabelResId hands that resource ID to callers.
 */
package com.sellevik.android.recipe.search.settings;

import com.torvera.settings.R;

public enum Setting {
    FIND_FRIENDS (R.string.settings_find_friends),
    EDIT_PROFILE(R.string.edit_profile),
    PRIVACY_POLICY(R.string.pref_privacy_policy),
    TERMS(R.string.pref_terms),
    TORVERA_COMMUNITY_GUIDELINES(R.string.pref_torvera_community_guidelines),
    SEND_FEEDBACK(R.string.pref_feedback),
    ABOUT(R.string.pref_about),
    /**
     * LOGOUT carries 0 instead of a string resource, and 0 is never an ID that Android assigns, so
     * looking it up as a string fails.
     */
    LOGOUT(0);

    /**
     * Set only in the constructor; values() returns constants in declaration order, so reordering
     * them changes that order.
     */
    private int labelResId;

    private Setting(int labelResId) {
        this.labelResId = labelResId;
    }

    /**
     * Returns a resource integer that contains the label for this setting.
     */
    public final int getLabelResId() {
        return this.labelResId;
    }
}
