/*
 * Defines the analytics events of the "startup_modal" group as one sealed family, so a caller
 * picks an event by subclass and a when over PridaTroLog can be checked for all cases. Each
 * subclass takes its fields in the constructor and fills properties once, at construction, with an
 * "event" key that repeats logEventName plus its own keys. The companion functions only call the
 * constructors, and the @Serializable annotations hand every subclass to LogCategorySerializer.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public sealed class PridaTroLog : LogCategory {

    /**
     * The keyword is free text, written unchanged under "keyword"; unlike CloseClick, no enum
     * limits which values can be logged.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class Close(private val keyword: String) : PridaTroLog() {
        /**
         * The event string here and in logEventName are separate literals, so renaming an event
         * means changing both or the two will disagree.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "startup_modal.close")
            put("keyword", keyword)
        }
        override val logEventName: String = "startup_modal.close"
    }

    @Serializable(with = LogCategorySerializer::class)
    public class CloseClick(private val ref: Ref) : PridaTroLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "startup_modal.close.click")
            put("ref", ref.value)
        }
        override val logEventName: String = "startup_modal.close.click"

        /**
         * The logged string is value, not the enum name: PROMOTE_TO_SET_BIRTHDAY is sent as
         * "promote_to_set_birthday", so renaming a constant leaves the log unchanged while editing
         * its string changes it.
         */
        public enum class Ref(public val value: String) {
            BIRTHDAY_COUPON_BEGINNING_OF_MONTH("birthday_coupon_beginning_of_month"),
            BIRTHDAY_COUPON_BEGINNING_OF_MONTH_BIRTHDAY("birthday_coupon_beginning_of_month_birthday"),
            BIRTHDAY_COUPON_MIDDLE_OF_MONTH_BIRTHDAY("birthday_coupon_middle_of_month_birthday"),
            BIRTHDAY_COUPON_END_OF_MONTH("birthday_coupon_end_of_month"),
            PROMOTE_TO_SET_BIRTHDAY("promote_to_set_birthday"),
            ;
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class CtaClick(private val ref: Ref) : PridaTroLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "startup_modal.cta.click")
            put("ref", ref.value)
        }
        override val logEventName: String = "startup_modal.cta.click"

        /**
         * Holds the same five strings as CloseClick.Ref but is a separate type, so a
         * CloseClick.Ref cannot be passed to ctaClick and a new ref must be added to each enum
         * whose event should log it.
         */
        public enum class Ref(public val value: String) {
            BIRTHDAY_COUPON_BEGINNING_OF_MONTH("birthday_coupon_beginning_of_month"),
            BIRTHDAY_COUPON_BEGINNING_OF_MONTH_BIRTHDAY("birthday_coupon_beginning_of_month_birthday"),
            BIRTHDAY_COUPON_MIDDLE_OF_MONTH_BIRTHDAY("birthday_coupon_middle_of_month_birthday"),
            BIRTHDAY_COUPON_END_OF_MONTH("birthday_coupon_end_of_month"),
            PROMOTE_TO_SET_BIRTHDAY("promote_to_set_birthday"),
            ;
        }
    }

    /**
     * Has the same key shape as Close, differing only in the event name.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class Shown(private val keyword: String) : PridaTroLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "startup_modal.shown")
            put("keyword", keyword)
        }
        override val logEventName: String = "startup_modal.shown"
    }

    /**
     * With no constructor fields, properties holds only the "event" key.
     */
    @Serializable(with = LogCategorySerializer::class)
    public class PridaTro : PridaTroLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "startup_modal.startup_modal")
        }
        override val logEventName: String = "startup_modal.startup_modal"
    }

    /**
     * Each function returns a new instance and neither caches nor validates, so every call builds
     * a fresh JsonObject.
     */
    public companion object {
        public fun close(keyword: String): Close = Close(keyword)

        public fun closeClick(ref: CloseClick.Ref): CloseClick = CloseClick(ref)

        public fun ctaClick(ref: CtaClick.Ref): CtaClick = CtaClick(ref)

        public fun shown(keyword: String): Shown = Shown(keyword)

        public fun pridaTro(): PridaTro = PridaTro()
    }
}
