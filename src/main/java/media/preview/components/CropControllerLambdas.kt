/*
 * Keeps four icon composables as lambdas in one object, so each is a single shared instance rather
 * than a lambda built anew at every call site. Two draw Material vector icons and two load
 * drawables by id from DrawableIds. All four pass a null content description, so screen readers
 * skip them.
 */
package media.preview.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Crop
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import core.DrawableIds

object CropControllerLambdas {

    val cropIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Crop, contentDescription = null)
    }

    val checkIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Check, contentDescription = null)
    }

    val toolIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(DrawableIds.toolIcon), contentDescription = null)
    }

    val altToolIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(DrawableIds.altToolIcon), contentDescription = null)
    }
}
