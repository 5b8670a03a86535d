/*
 * Holds the view_duration event name as a private string constant.
 */
package com.torvera.android.analyticscontract.puree.logs;

public final class ViewDurationLogKt {
	private static final String EVENT_NAME = "view_duration";
}
