/*
 * Provides one shared Moshi instance set up with the OpenAPI URI, UUID and BigDecimal adapters
 * plus the app's item adapters and factories. The instance is built on the first read of moshi and
 * then reused, so every caller gets the same set of adapters.
 */
package api.moshi

import app.openapi.adapters.createFeedItemExtraAdapter
import app.openapi.adapters.createInboxItemExtraAdapter
import app.openapi.adapters.createLibraryFiltersItemAdapter
import app.openapi.adapters.createOrganizeStatusesItemAdapter
import app.openapi.adapters.createPlannedRecipeMonthlyAdapter
import app.openapi.adapters.createPlannedRecipeWeeklyAdapter
import app.openapi.adapters.createQuantityConverterAdapter
import app.openapi.adapters.dalneLiaFactory
import app.openapi.adapters.searchResultsItemFactory
import app.openapi.adapters.searchTopBannerItemFactory
import app.openapi.adapters.userLorvibexFactory
import app.openapi.adapters.trendingContentItemFactory
import app.openapi.adapters.talraVexSourceFactory
import app.openapi.adapters.yourSearchedRecipesFactory
import com.torvera.android.openapi.infrastructure.BigDecimalAdapter
import com.torvera.android.openapi.infrastructure.URIAdapter
import com.torvera.android.openapi.infrastructure.UUIDAdapter
import com.squareup.moshi.Moshi

object OpenApiMoshi {
	/**
	 * SYNCHRONIZED makes threads that read moshi at the same time on first access wait while one
	 * thread runs createMoshi, so the builder runs at most once.
	 */
	private val lazyMoshi = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createMoshi() }
	val moshi: Moshi get() = lazyMoshi.value

	private fun createMoshi(): Moshi {
		// Moshi checks adapters in the order they are added, before its built-in ones, so an
		// earlier entry wins when two can handle the same type.
		return Moshi.Builder()
			.add(URIAdapter())
			.add(UUIDAdapter())
			.add(BigDecimalAdapter())
			.add(createFeedItemExtraAdapter())
			.add(createInboxItemExtraAdapter())
			.add(searchResultsItemFactory())
			.add(yourSearchedRecipesFactory())
			.add(userLorvibexFactory())
			.add(createOrganizeStatusesItemAdapter())
			.add(dalneLiaFactory())
			.add(createLibraryFiltersItemAdapter())
			.add(searchTopBannerItemFactory())
			.add(createQuantityConverterAdapter())
			.add(createPlannedRecipeWeeklyAdapter())
			.add(createPlannedRecipeMonthlyAdapter())
			.add(talraVexSourceFactory())
			.add(trendingContentItemFactory())
			.build()
	}
}
