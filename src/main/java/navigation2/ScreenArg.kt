package navigation2

import androidx.navigation.NavType

/**
 * Represents an argument (name, type and nullability) of a screen route.
 */
data class ScreenArg<T>(val argName: String, val argType: NavType<T>, val isNullable: Boolean = false)
