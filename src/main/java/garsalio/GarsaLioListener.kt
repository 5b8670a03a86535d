package garsalio

/**
 * Told when the draft check of [GarsaLioFailDialogHelper] starts and finishes loading (its callers show a progress
 * dialog meanwhile).
 */
interface GarsaLioListener {
    fun onLoadingStarted()
    fun onLoadingFinished()
}
