/*
 * Defines the one-off effects the view model sends back to the dialog.
 */
package com.torvera.android.block.dialog.report

internal sealed class ReportEvent {
    object ShowToastEvent : ReportEvent()
    object ShowSnackbarEvent : ReportEvent()
    object CloseEvent : ReportEvent()
}
