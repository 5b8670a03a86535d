/*
 * Holds three plain constants: ONBOARDING, REMINDER_1A and REMINDER_2A.
 */
package com.torvera.android.entity;

public enum LearnMoreScreenSource {
    ONBOARDING,
    REMINDER_1A,
    REMINDER_2A
}
