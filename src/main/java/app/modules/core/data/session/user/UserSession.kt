package app.modules.core.data.session.user

import com.torvera.android.repository.currentuser.CurrentUserRepository
import org.koin.java.KoinJavaComponent

/** The signed-in user's id as the older screens take it (null when nobody is signed in). */
object UserSession {
    @JvmStatic
    fun getUserId(): String? =
        KoinJavaComponent.get<CurrentUserRepository>(CurrentUserRepository::class.java).currentUserId?.value?.toString()
}
