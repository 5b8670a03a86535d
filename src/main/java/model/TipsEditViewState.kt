package model

/** The tip editor's screen state: loading, saving (the publish is under way), an error or idle. */
sealed class TipsEditViewState

object Loading : TipsEditViewState()

object Saving : TipsEditViewState()

object Idle : TipsEditViewState()

data class ErrorState(val error: Throwable) : TipsEditViewState()
