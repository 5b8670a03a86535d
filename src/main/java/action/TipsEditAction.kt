package action

/** What the tip editor's toolbar and back press ask for. */
sealed class TipsEditAction {
    object Back : TipsEditAction()
    object Publish : TipsEditAction()
}
