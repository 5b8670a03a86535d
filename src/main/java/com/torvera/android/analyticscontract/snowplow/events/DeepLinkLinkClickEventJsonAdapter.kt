/*
 * Reads and writes DeepLinkLinkClickEvent as a JSON object with keys deep_link_context,
 * campaign_context and screen_context, handing each value to the adapter Moshi supplies for its
 * type. When reading, the keys may arrive in any order, and a bitmask records whether
 * campaign_context was present. When it was not, a reflective constructor lets the data class
 * compute its default from the deep link context. Writing always emits all three keys.
 */
package com.torvera.android.analyticscontract.snowplow.events

import com.torvera.android.analyticscontract.snowplow.data.CampaignContext
import com.torvera.android.analyticscontract.snowplow.data.DeepLinkContext
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeepLinkLinkClickEventJsonAdapter(moshi: Moshi) : JsonAdapter<DeepLinkLinkClickEvent>() {
    /**
     * In selectName, indices 0 to 2 match these keys in this order, and any other key yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("deep_link_context", "campaign_context", "screen_context")

    private val deepLinkContextAdapter: JsonAdapter<DeepLinkContext> =
        moshi.adapter(DeepLinkContext::class.java, emptySet(), "deepLinkContext")

    private val campaignContextAdapter: JsonAdapter<CampaignContext> =
        moshi.adapter(CampaignContext::class.java, emptySet(), "campaignContext")

    private val screenContextAdapter: JsonAdapter<ScreenContext?> =
        moshi.adapter(ScreenContext::class.java, emptySet(), "screenContext")

    /**
     * Cached after the first reflective lookup; concurrent first calls may each look it up and
     * store it.
     */
    @Volatile
    private var constructorRef: Constructor<DeepLinkLinkClickEvent>? = null

    override fun toString() = "GeneratedJsonAdapter(DeepLinkLinkClickEvent)"

    override fun fromJson(reader: JsonReader): DeepLinkLinkClickEvent {
        reader.beginObject()
        // Bit 1 is cleared once campaign_context has been read; a set bit means "use the default"
        var mask0 = -1
        var deepLinkContext: DeepLinkContext? = null
        var campaignContext: CampaignContext? = null
        var screenContext: ScreenContext? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and an explicit null here throws
                // instead of being kept.
                0 -> deepLinkContext = deepLinkContextAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deepLinkContext", "deep_link_context", reader)
                1 -> {
                    campaignContext = campaignContextAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("campaignContext", "campaign_context", reader)
                    // Clearing bit 1 takes mask0 from -1 to -3.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                // An absent screen_context leaves this null, which the event allows.
                2 -> screenContext = screenContextAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -3 means campaign_context was read, so the cast below cannot fail and the
        // plain constructor applies.
        if (mask0 == (1 shl 1).inv()) {
            return DeepLinkLinkClickEvent(
                deepLinkContext = deepLinkContext ?: throw Util.missingProperty("deepLinkContext", "deep_link_context", reader),
                campaignContext = campaignContext as CampaignContext,
                screenContext = screenContext
            )
        }
        // The synthetic defaults constructor fills in the missing campaign context
        val localConstructor: Constructor<DeepLinkLinkClickEvent> = constructorRef
            ?: DeepLinkLinkClickEvent::class.java.getDeclaredConstructor(
                DeepLinkContext::class.java,
                CampaignContext::class.java,
                ScreenContext::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Bit 1 is still set in the mask, which tells the constructor to replace the null
        // campaignContext with its default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            deepLinkContext ?: throw Util.missingProperty("deepLinkContext", "deep_link_context", reader),
            campaignContext,
            screenContext,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeepLinkLinkClickEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deep_link_context")
        deepLinkContextAdapter.toJson(writer, value_.deepLinkContext)
        writer.name("campaign_context")
        campaignContextAdapter.toJson(writer, value_.campaignContext)
        writer.name("screen_context")
        // screenContext is passed on even when null, so what gets written in that case depends on
        // that adapter.
        screenContextAdapter.toJson(writer, value_.screenContext)
        writer.endObject()
    }
}
