/*
 * Defines the user actions the report dialog sends to its view model.
 */
package com.torvera.android.block.dialog.report

internal sealed class ReportAction {
    object BackClickedAction : ReportAction()
    data class OnReportButtonClicked(val isBlockUser: Boolean) : ReportAction()
}
