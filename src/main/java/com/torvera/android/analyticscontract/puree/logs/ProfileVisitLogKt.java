/*
 * Holds the event name "user.profile_visit" as a private constant.
 */
package com.torvera.android.analyticscontract.puree.logs;

public final class ProfileVisitLogKt {

    private static final String USER_PROFILE_VISIT_EVENT = "user.profile_visit";
}
