package core.shared.app.entity

/** The recipe an older sheet works on (CookedRecipeOptionsPresenter logs its id). */
data class Recipe(val id: String)
