package api.moshi

import adapters.createFeedItemExtraAdapter
import adapters.createInboxItemExtraAdapter
import adapters.createLibraryFiltersItemAdapter
import adapters.createOrganizeStatusesItemAdapter
import adapters.createPlannedRecipeMonthlyAdapter
import adapters.createPlannedRecipeWeeklyAdapter
import adapters.createQuantityConverterAdapter
import adapters.importantAnnouncementFactory
import adapters.searchResultsItemFactory
import adapters.searchTopBannerItemFactory
import adapters.userCooksnapFactory
import adapters.yourCollectionSourceFactory
import adapters.yourSearchedRecipesFactory
import com.torvera.android.openapi.infrastructure.BigDecimalAdapter
import com.torvera.android.openapi.infrastructure.URIAdapter
import com.torvera.android.openapi.infrastructure.UUIDAdapter
import com.squareup.moshi.Moshi

object OpenApiMoshi {
	/**
	 * Created on the first read of moshi, not when the object loads.
	 */
	private val lazyMoshi = lazy(LazyThreadSafetyMode.NONE) { createMoshi() }
	val moshi: Moshi get() = lazyMoshi.value

	/**
	 * Moshi checks adapters in the order they are added, and build() places its built-in adapters
	 * after these. So if two entries handle the same type, the earlier one wins, and these
	 * override the defaults.
	 */
	private fun createMoshi(): Moshi {
		return Moshi.Builder()
			.add(URIAdapter())
			.add(UUIDAdapter())
			.add(BigDecimalAdapter())
			.add(createFeedItemExtraAdapter())
			.add(createInboxItemExtraAdapter())
			.add(searchResultsItemFactory())
			.add(yourSearchedRecipesFactory())
			.add(userCooksnapFactory())
			.add(createOrganizeStatusesItemAdapter())
			.add(importantAnnouncementFactory())
			.add(createLibraryFiltersItemAdapter())
			.add(searchTopBannerItemFactory())
			.add(createQuantityConverterAdapter())
			.add(createPlannedRecipeWeeklyAdapter())
			.add(createPlannedRecipeMonthlyAdapter())
			.add(yourCollectionSourceFactory())
			.build()
	}
}
