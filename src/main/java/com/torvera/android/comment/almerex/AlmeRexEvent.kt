package com.torvera.android.comment.almerex

/**
 * Every case is a payload-free singleton object, so an event is identified only by its type: the
 * detail screen's clicks, which AlmeRexViewModel.handleEvent handles by these names.
 */
sealed class AlmeRexEvent {
    object CloseClicked : AlmeRexEvent()
    object DeleteClicked : AlmeRexEvent()
    object FollowClicked : AlmeRexEvent()
    object HideClicked : AlmeRexEvent()
    object ImageClicked : AlmeRexEvent()
    object RecipeClicked : AlmeRexEvent()
    object ReportClicked : AlmeRexEvent()
    object RetryClicked : AlmeRexEvent()
    object ShareClicked : AlmeRexEvent()
}
