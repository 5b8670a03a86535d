package app.actions

/** A recipe changed by someone other than the signed-in user; the lists that show it reload. */
data object RecipeActionChangedByOthers : RecipeAction()
