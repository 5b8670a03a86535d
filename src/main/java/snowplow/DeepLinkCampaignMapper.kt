package snowplow

import android.net.Uri
import com.torvera.android.analyticscontract.snowplow.data.CampaignContext
import com.torvera.android.analyticscontract.snowplow.data.DeepLinkContext

/**
 * The campaign of a deep link: the utm_source, utm_medium, utm_campaign, utm_term and utm_content
 * parameters of its url; each is null when absent.
 */
object DeepLinkCampaignMapper {
    fun toCampaignContext(deepLinkContext: DeepLinkContext): CampaignContext {
        val uri = runCatching { Uri.parse(deepLinkContext.url) }.getOrNull()
        fun param(name: String) = runCatching { uri?.getQueryParameter(name) }.getOrNull()
        return CampaignContext(
            source = param("utm_source"),
            medium = param("utm_medium"),
            campaign = param("utm_campaign"),
            term = param("utm_term"),
            content = param("utm_content"),
        )
    }
}
