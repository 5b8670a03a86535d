/*
 * Three referral states, parceled by constant name through PremiumReferral's writer and reader.
 */
package com.torvera.android.entity.premium;

public enum PremiumReferralStatus {
    NEW,
    SENT,
    CLAIMED
}
