package core.shared.common.data.repository

import com.torvera.android.entity.CurrentUser
import com.torvera.android.repository.currentuser.CurrentUserRepository
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The signed-in user for the older Rx screens. */
class MeRepository {
    companion object : KoinComponent {
        /** The user as the API gives it ([CurrentUserRepository.requireUser]); fails when nobody is signed in. */
        fun getMe(): Single<CurrentUser> = Single.fromCallable { runBlocking { get<CurrentUserRepository>().requireUser() } }
    }
}
