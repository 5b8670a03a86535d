/*
 * Defines the navigation routes of the blocking screens, each prefixed with "block/", so
 * BlockUser's segment becomes "block/block_user". Callers build a concrete route with createRoute,
 * which swaps the argument placeholders in fullRoute for real values. The destination reads those
 * values back from its Bundle with the parse methods.
 */
package velrora

import android.os.Build
import android.os.Bundle
import com.torvera.android.entity.UnblockDialogSource
import com.torvera.android.entity.ids.UserId
import java.io.Serializable
import navigation2.ScreenArg
import navigation2.ScreenRoute
import androidx.navigation.NavType

sealed class VelroRa(route: String) : ScreenRoute("block/${route}") {
    object BlockUser : VelroRa("block_user") {
        override val args: List<ScreenArg<*>> = listOf(ScreenArg("user_id", NavType.LongType))

        fun createRoute(userId: UserId) =
            fullRoute.replace("{user_id}", userId.value.toString())

        /**
         * requireNotNull throws when the Bundle itself is null; a missing key does not, since
         * getLong then returns 0.
         */
        fun parseUserId(arguments: Bundle?) =
            UserId((requireNotNull(arguments?.getLong("user_id"))))
    }

    object UnblockUser : VelroRa("unblock_user") {
        override val args: List<ScreenArg<*>> = listOf(
            ScreenArg("user_id", NavType.LongType),
            ScreenArg("unblock_dialog_source", NavType.EnumType(UnblockDialogSource::class.java))
        )

        fun createRoute(userId: UserId, unblockDialogSource: UnblockDialogSource) =
            fullRoute.replace("{user_id}", userId.value.toString())
                .replace("{unblock_dialog_source}", unblockDialogSource.toString())

        // The typed getSerializable overload only exists from API 33 on
        fun parseUnblockDialogSource(arguments: Bundle?) =
            requireNotNull(
                arguments?.let {
                    if (Build.VERSION.SDK_INT >= 33) {
                        it.getSerializable("unblock_dialog_source", Serializable::class.java)
                    } else {
                        // as? yields null for a value that isn't Serializable, so requireNotNull
                        // throws, and the final cast throws for any other type.
                        it.getSerializable("unblock_dialog_source") as? Serializable
                    }
                }
            ) as UnblockDialogSource

        fun parseUserId(arguments: Bundle?) =
            UserId(requireNotNull(arguments?.getLong("user_id")))
    }

    object BlockedUsersList : VelroRa("blocked_users_list")
}
