/*
 * Loads the list once at construction with an empty filter, and again on each filter change. Each
 * load replaces viewState with the full result or an error and runs on the calling thread. Screen
 * and back events only log analytics, while a selected region is written to the locale
 * configuration repository and then logged.
 */
package regionselection

import analytics.Analytics
import analytics.EditorScreen
import androidx.lifecycle.ViewModel
import app.crash.report.MessageErrorListener
import com.torvera.android.analyticscontract.puree.logs.LoginLog
import com.torvera.android.analyticscontract.puree.logs.onboarding.LoginRegionSelectionScreenOpenLog
import com.torvera.android.entity.AnalyticsMetadata
import com.torvera.android.entity.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import language.ProviderLanguage
import language.Region2
import locale.settings.LocaleConfigurationRepository
import regionlist.RegionListItem

/**
 * The onboarding region list: the countries of each language the app serves (from the given country and language),
 * narrowed by the filter; a pick is stored as the app's provider, country and language.
 */
class RegionSelectionViewModel(
    private val regionCode: String,
    private val languageCode: String,
    private val metadata: AnalyticsMetadata?,
    private val configurationRepository: LocaleConfigurationRepository,
    private val analytics: Analytics,
    private val logger: MessageErrorListener,
) : ViewModel() {

    private val mutableViewState = MutableStateFlow<Result<List<RegionListItem>>>(Result.Loading)
    val viewState: StateFlow<Result<List<RegionListItem>>> = mutableViewState

    /**
     * Runs during construction, so a screen collecting viewState afterwards already finds Success
     * or Error.
     */
    init {
        load("")
    }

    fun onViewEvent(event: RegionSelectionViewEvent) {
        when (event) {
            RegionSelectionViewEvent.ScreenViewed -> {
                analytics.trackScreen(EditorScreen.REGION_SELECTION)
                analytics.log(LoginRegionSelectionScreenOpenLog())
            }
            RegionSelectionViewEvent.BackPressed ->
                analytics.log(LoginLog(LoginLog.Event.REGION_SELECTION_CANCEL).apply { metadata?.let { addMetadata(it) } })
            is RegionSelectionViewEvent.FilterChanged -> load(event.text)
            is RegionSelectionViewEvent.RegionSelected -> select(event.code, event.languageCode)
        }
    }

    private fun load(filterText: String) {
        runCatching {
            // The provider always comes from the constructor's language and region, whatever is
            // picked. Each language's regions become items tagged with that language's code: two
            // languages with three and two regions give five items, and a country listed under
            // both appears twice.
            configurationRepository.getFilteredLanguages(Region2.providerIdOf(languageCode, regionCode), regionCode, filterText)
                .flatMap { language -> language.regions.map { RegionListItem(it.code, language.code, it.displayName) } }
        }.onSuccess { mutableViewState.value = Result.Success(it) }
            .onFailure {
                mutableViewState.value = Result.Error(it)
                logger.onError(it)
            }
    }

    private fun select(code: String, languageCode: String) {
        configurationRepository.setProviderId(Region2.providerIdOf(languageCode, code))
        configurationRepository.setCountryCode(code)
        // setProviderLanguage is called only when findLanguage knows the language and country
        // pair.
        ProviderLanguage.findLanguage(languageCode, code)?.let { configurationRepository.setProviderLanguage(it) }
        // The locale code and provider id are read back from the repository after the writes
        // above, so the log carries what the repository then reports.
        analytics.log(
            LoginLog(
                event = LoginLog.Event.REGION_SELECTION_SELECT,
                language = configurationRepository.localeCode,
                region = configurationRepository.selectedProvider.providerValue.providerId.toString(),
            )
        )
    }
}
