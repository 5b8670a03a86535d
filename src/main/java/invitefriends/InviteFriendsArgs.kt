package invitefriends

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.torvera.android.entity.LegacyFindMethod

/** Navigation arguments of the view-based invite-friends page, in Safe Args' plain form: where it was opened from. */
data class InviteFriendsArgs(val source: LegacyFindMethod) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("source", source) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InviteFriendsArgs {
            bundle.classLoader = InviteFriendsArgs::class.java.classLoader
            val source = BundleCompat.getSerializable(bundle, "source", LegacyFindMethod::class.java)
                ?: throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            return InviteFriendsArgs(source)
        }
    }
}
