/*
 * Keeps a list of languages and their regions for a picker screen, lets the user narrow it by text
 * and saves the chosen provider, country and language to the locale configuration repository. The
 * list is fetched once on creation, and again whenever filter text arrives and then stays
 * unchanged for the debounce delay. Each fetch publishes Loading and then either Success or Error
 * through a single state flow the UI observes. View events are routed through one entry point that
 * tracks screen opens, logs cancels, forwards filter text or saves a selection.
 */
package com.torvera.android.settings.regionselection

import countrypicker.AdapterItem as RegionSelectionAdapterItem
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.analyticscontract.puree.logs.LoginLog
import com.torvera.android.analyticscontract.puree.logs.onboarding.LoginRegionSelectionScreenOpenLog
import com.torvera.android.entity.AnalyticsMetadata
import com.torvera.android.entity.Language
import com.torvera.android.entity.Result
import com.torvera.android.settings.regionselection.RegionSelectionAction.FilterByText
import com.torvera.android.settings.regionselection.RegionSelectionAction.ItemSelected
import com.torvera.android.settings.regionselection.RegionSelectionAction.OnBackPressed
import com.torvera.android.settings.regionselection.RegionSelectionAction.ViewInitialized
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import locale.settings.LocaleConfigurationRepository
import app.crash.report.MessageErrorListener
import analytics.Analytics
import analytics.EditorScreen
import language.ProviderLanguage

@OptIn(FlowPreview::class)
class RegionSelectionViewModel(
    private val initialProviderId: Int,
    private val initialCountryCode: String,
    private val configurationRepository: LocaleConfigurationRepository,
    private val logger: MessageErrorListener,
    private val analytics: Analytics,
    private val metadata: AnalyticsMetadata? = null
) : ViewModel() {

    private val filterTextFlow = MutableSharedFlow<String>()
    /**
     * Starts as Loading, so observers see a loading state before the first fetch result is
     * written.
     */
    private val resultState: MutableStateFlow<Result<List<RegionSelectionAdapterItem>>> = MutableStateFlow(Result.Loading)
    /**
     * Read-only view of the same state, so only this class can change it.
     */
    val results: StateFlow<Result<List<RegionSelectionAdapterItem>>>
        get() = resultState

    init {
        // Runs before the collector is launched, so the first list is requested with an empty
        // filter without any debounce wait.
        fetchRegions("")
        viewModelScope.launch {
            // Debouncing drops intermediate keystrokes: texts emitted less than the delay apart
            // collapse into one fetch for the last of them.
            filterTextFlow
                .debounce(RegionSelectionFilterDelay)
                .collect { filterText ->
                    fetchRegions(filterText)
                }
        }
    }

    /**
     * Runs on the calling coroutine's thread and blocks it for as long as the repository call
     * takes.
     */
    private fun fetchRegions(filterText: String) {
        resultState.value = Result.Loading
        // Failures from both the repository call and the mapping are caught here, stored as Error
        // and reported to the logger, rather than crashing the collector.
        runCatching {
            mapToListItems(configurationRepository.getFilteredLanguages(initialProviderId, initialCountryCode, filterText))
        }.onSuccess {
            resultState.value = Result.Success(it)
        }.onFailure { e ->
            resultState.value = Result.Error(e)
            logger.onError(e)
        }
    }

    fun onViewEvent(viewEvent: RegionSelectionAction) {
        when (viewEvent) {
            ViewInitialized -> {
                analytics.trackScreen(EditorScreen.REGION_SELECTION)
                analytics.log(LoginRegionSelectionScreenOpenLog())
            }

            is ItemSelected -> saveRegionSelection(viewEvent.providerId, viewEvent.countryCode, viewEvent.languageCode)

            is FilterByText -> viewModelScope.launch {
                filterTextFlow.emit(viewEvent.text)
            }

            OnBackPressed -> {
                val log = LoginLog(LoginLog.Event.REGION_SELECTION_CANCEL)
                metadata?.let { log.addMetadata(it) }
                analytics.log(log)
            }
        }
    }

    /**
     * For example, a language with regions A and B becomes a header item followed by two country
     * items (three items in all), while a language with no regions yields nothing and is dropped.
     */
    fun mapToListItems(languages: List<Language>): List<RegionSelectionAdapterItem> = languages
        .filter { it.regions.isNotEmpty() }
        .map { language ->
            // The header and every region item share one copy of the language without its regions
            val languageWithoutRegions = Language(language.id, language.code, language.displayName)
            // The header comes first, followed by the country items in the order the language
            // lists its regions.
            listOf(RegionSelectionAdapterItem.LanguageAdapterItem(languageWithoutRegions)) + language.regions
                .map { RegionSelectionAdapterItem.CountryAdapterItem(languageWithoutRegions, it) }
        }
        .flatten()

    private fun saveRegionSelection(providerId: Int, countryCode: String, languageCode: String) {
        // The old locale and provider are read before the setters below run, because those setters
        // change what these properties return.
        val previousLocaleCode = configurationRepository.localeCode
        val previousProviderId = configurationRepository.selectedProvider.providerValue.providerId
        configurationRepository.setProviderId(providerId)
        configurationRepository.setCountryCode(countryCode)
        // The provider language is updated only if a match is found; otherwise the previous one is
        // kept.
        ProviderLanguage.findLanguage(languageCode, countryCode)?.let { configurationRepository.setProviderLanguage(it) }
        // The log is built after the updates, so language and region hold the new values while the
        // default locale metadata holds the captured old ones.
        analytics.log(
            LoginLog(
                event = LoginLog.Event.REGION_SELECTION_SELECT,
                language = configurationRepository.localeCode,
                region = configurationRepository.selectedProvider.providerValue.providerId.toString()
            ).apply { setDefaultLocaleMetadata(previousProviderId.toString(), previousLocaleCode) }
        )
    }

    companion object {
        /**
         * Measured in milliseconds, as debounce expects.
         */
        private const val RegionSelectionFilterDelay = 400L
    }
}
