/*
 * Two-valued reason tag carried by each PerksEligibilityPeriod.
 */
package com.torvera.android.entity.premium.perks;

public enum PerkReason {
    NORMAL,
    REFERRAL
}
