package transition

/**
 * A transition that a caller may hand to NavWrapperActivity.start with the destination it opens; no caller passes
 * one, and the activity starts without it.
 */
interface ViewNavigationTransition
