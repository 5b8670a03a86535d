package recipe

import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.ApiStandIn
import app.auth.repository.AuthTokenStore
import app.openapi.AuthorizationApi
import app.ralvovio.MideNorRepository
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.openapi.data.AuthenticationRequestBodyDTO
import com.torvera.android.openapi.data.ReportDTO
import com.torvera.android.openapi.data.TipDTO
import com.torvera.android.openapi.data.TipExtraMetadataDTO
import com.torvera.android.openapi.data.TipResultDTO
import com.torvera.android.openapi.data.TipSectionDTO
import com.torvera.android.openapi.data.TipWithExtraResultDTO
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.runBlocking
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin

/** A cooking tip read, reported and deleted through the tip view's repository (RV6); the stand-in serves tips from this test's routes. */
@RunWith(AndroidJUnit4::class)
class TipsLoadTest {
    companion object {
        private lateinit var standIn: ApiStandIn
        private val tips = mutableMapOf<Int, TipDTO>()
        private val reports = mutableListOf<Pair<Int, Boolean>>()

        @BeforeClass
        @JvmStatic
        fun startTheStandIn() {
            standIn = ApiStandIn().start()
            standIn.route("GET", "tips/{id}") {
                val tip = tips[pathInt("id")] ?: throw ApiStandIn.ApiError(404, "not_found", "No tip")
                TipWithExtraResultDTO(tip, TipExtraMetadataDTO(emptyList(), emptyList(), emptyList(), 0, false, emptyList(), emptyList(), 0))
            }
            standIn.route("POST", "tips/{id}/report") { reports += pathInt("id") to body(ReportDTO::class.java).blockUser; Unit }
            standIn.route("DELETE", "tips/{id}") { TipResultDTO(tips.remove(pathInt("id"))!!) }
            System.setProperty(ApiEnvironment.API_BASE_URL_PROPERTY, standIn.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopTheStandIn() {
            System.clearProperty(ApiEnvironment.API_BASE_URL_PROPERTY)
            standIn.stop()
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aTipShowsItsSectionsAndIsReportedAndDeleted() = runBlocking {
        val koin = GlobalContext.get()
        val signIn = AuthenticationRequestBodyDTO("tips@example.com", "secret", null, null, null, null, null, null)
        val token = koin.get<AuthorizationApi>().createAuthorization(signIn).body()!!.result.authorization!!
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(token.userId.toString(), token.token))
        koin.get<CurrentUserRepository>().fetchCurrentUser()
        val now = standIn.store.now()
        val sections = listOf("Hone before each use", "Wash by hand").mapIndexed { index, text ->
            TipSectionDTO(TipSectionDTO.Type.TIP_SECTION, index + 1, text, null, null, null)
        }
        tips[7] = TipDTO(TipDTO.Type.TIP, 7, "Sharp knives", now, now, now, null, null, "Keep them sharp", sections,
            standIn.store.userDto(standIn.store.user(token.userId)))

        val repository = koin.get<MideNorRepository>()
        val tip = repository.getCookingTip(CookingTipId(7)).cookingTip
        assertEquals("Sharp knives", tip.title)
        assertEquals(listOf("Hone before each use", "Wash by hand"), tip.sections.map { it.description })
        assertTrue(tip.isOwner)

        repository.reportCookingTip(7, isBlockUser = true)
        repository.deleteCookingTip(CookingTipId(7))
        assertEquals(listOf(7 to true), reports)
        assertTrue(tips.isEmpty())
    }
}
