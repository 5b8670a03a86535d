package app.ui.event

/**
 * What a list item's view sends to its handler (the view holders' event classes).
 */
interface ViewEvent
