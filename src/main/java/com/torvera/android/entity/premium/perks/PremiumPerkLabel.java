/*
 * Labels a perk can carry; PremiumPerkDetails.isNotFreeTrial tests for FREE_TRIAL.
 */
package com.torvera.android.entity.premium.perks;

public enum PremiumPerkLabel {
    RUNNING_OUT,
    OUT_OF_STOCK,
    FREE_TRIAL
}
