/*
 * Loads the search-top banner by asking the search API for banners of three item types, mapping
 * the response and returning the first banner.
 */
package app.search6

import app.mapper.SearchTopBannerMapper
import app.openapi.SearchApi
import com.torvera.android.entity.search.searchhome.SearchTopBanner
import com.torvera.android.openapi.data.SearchTopBannerItemTypeDTO

class SearchTopRepository(
    private val searchApi: SearchApi,
    private val searchTopBannerMapper: SearchTopBannerMapper
) {
    companion object {
        /**
         * Built once and sent as one comma-separated string; joinToString uses each enum's
         * toString.
         */
        private val searchTopBannerItemTypes = listOf(
            SearchTopBannerItemTypeDTO.SEARCH_TOP_BANNER_SLASH_URL,
            SearchTopBannerItemTypeDTO.SEARCH_TOP_BANNER_SLASH_REDEEM_ANDROID_PROMO_CODE,
            SearchTopBannerItemTypeDTO.SEARCH_TOP_BANNER_SLASH_ANDROID_PREMIUM_SERVICE_SKUS,
        ).joinToString(separator = ",")
    }

    /**
     * first() throws NoSuchElementException when the mapper yields no banners.
     */
    suspend fun getSearchTopBanner(): SearchTopBanner =
        searchTopBannerMapper.toBanners(searchApi.getSearchTopBanners(searchTopBannerItemTypes)).first()
}
