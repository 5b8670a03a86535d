package com.torvera.android.onboarding.onboarding.regionselection

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.setPadding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.core.region.Region
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import language.ProviderLanguage
import language.Region2
import locale.settings.LocaleConfigurationRepository
import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.LoginLog
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** A code (a country's or a language's) and the name the list shows for it. */
data class CountryName(val code: String, val name: String)

/** A language and its countries, each paired with whether it is a real country (not the language's "other"). */
data class CountryModel(val language: CountryName, val countries: List<Pair<CountryName, Boolean>>)

/** A row of the older region list: a language's header, or one of its countries. */
sealed class AdapterItem {
    data class LanguageAdapterItem(val language: CountryName) : AdapterItem()
    data class CountryAdapterItem(val language: CountryName, val country: Pair<CountryName, Boolean>) : AdapterItem()
}

/** What the region list's presenter reads: the current provider, the providers' languages, and its schedulers. */
interface RegionSelectionProxyWrapper {
    val provider: Region
    val providers: Observable<List<Region>>
    val filterDelayMillis: Long
    val filterScheduler: Scheduler
    val workScheduler: Scheduler
    val uiScheduler: Scheduler
}

/** The region list's settings: the provider the app is set to, every provider's languages, the filter's pause. */
class RegionSelectionConfig @JvmOverloads constructor(
    override val filterDelayMillis: Long,
    override val filterScheduler: Scheduler = Schedulers.computation(),
    override val workScheduler: Scheduler = Schedulers.io(),
    override val uiScheduler: Scheduler = AndroidSchedulers.mainThread(),
) : RegionSelectionProxyWrapper, KoinComponent {
    override val provider: Region
        get() = Region.fromId(get<LocaleConfigurationRepository>().selectedProvider.providerValue.providerId)
    override val providers: Observable<List<Region>>
        get() = Observable.fromCallable { Region.all }

    /**
     * Stores a country picked (a language's own entry: its first country) as the app's provider, country and language,
     * and logs the pick.
     */
    fun select(item: AdapterItem.CountryAdapterItem) {
        val repository = get<LocaleConfigurationRepository>()
        val languageCode = item.language.code
        val countryCode = if (item.country.second) item.country.first.code
        else ProviderLanguage.entries.first { it.name.lowercase(Locale.ROOT) == item.country.first.code }.countryCodes.first()
        repository.setProviderId(Region2.providerIdOf(languageCode, countryCode))
        repository.setCountryCode(countryCode)
        ProviderLanguage.findLanguage(languageCode, countryCode)?.let { repository.setProviderLanguage(it) }
        get<Analytics>().log(
            LoginLog(
                event = LoginLog.Event.REGION_SELECTION_SELECT,
                language = repository.localeCode,
                region = repository.selectedProvider.providerValue.providerId.toString(),
            )
        )
    }
}

/** The older region list's rows: a language's header, and its countries, whose clicks go to [itemSelections]. */
class RegionSelectionAdapter : ListAdapter<AdapterItem, RegionSelectionAdapter.RowHolder>(DIFF) {
    private val selections = PublishSubject.create<AdapterItem.CountryAdapterItem>()
    val itemSelections: Observable<AdapterItem.CountryAdapterItem> get() = selections

    class RowHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding((16 * resources.displayMetrics.density).toInt())
    })

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        when (val item = getItem(position)) {
            is AdapterItem.LanguageAdapterItem -> {
                holder.textView.text = item.language.name
                holder.textView.setOnClickListener(null)
            }
            is AdapterItem.CountryAdapterItem -> {
                holder.textView.text = item.country.first.name
                holder.textView.setOnClickListener { selections.onNext(item) }
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<AdapterItem>() {
            override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem) = oldItem == newItem
            override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem) = oldItem == newItem
        }
    }
}
