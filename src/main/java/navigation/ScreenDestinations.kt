/*
 * Registers every argument a screen route declares on a navigation destination, copying each
 * argument's type and nullability into that argument's builder.
 */
package navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavDestinationBuilder
import navigation2.ScreenArg
import navigation2.ScreenRoute

fun NavDestinationBuilder<*>.registerScreenDestinations(screenDest: ScreenRoute) {
    screenDest.args.forEach { arg ->
        argument(arg.argName) {
            addDestinationArgument(arg, this)
        }
    }
}

private fun addDestinationArgument(arg: ScreenArg<*>, builder: NavArgumentBuilder) = with(builder) {
    type = arg.argType
    nullable = arg.isNullable
}
