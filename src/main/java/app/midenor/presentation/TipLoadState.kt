/*
 * Lists the outcomes of loading a tip. Loading and Retry are subtypes of TipLoadFailure, so an `is
 * TipLoadFailure` check matches them as well as Error.
 */
package app.midenor.presentation

import com.torvera.android.entity.Text

sealed class TipLoadState {
    object Loaded : TipLoadState()

    sealed class TipLoadFailure : TipLoadState() {
        object Loading : TipLoadFailure()
        object Retry : TipLoadFailure()
        data class Error(val errorMessage: Text) : TipLoadFailure()
    }

    data class UnableToLoadTipDialog(val errorMessage: Text) : TipLoadState()
}
