/*
 * File-private copy of the event name that TextCopyLog also carries.
 */
package com.torvera.android.analyticscontract.puree.logs

private const val EVENT_NAME = "text.copy"
