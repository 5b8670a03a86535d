/*
 * States handled by AppSupportCheck.onStatusChanged, each selecting one reaction there.
 */
package app.support

sealed class UpdateStatus {
  object PendingCheck : UpdateStatus()
  object UpToDateStatus : UpdateStatus()
  object ShowSupportStatus : UpdateStatus()
}
