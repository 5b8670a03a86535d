/*
 * Lists the language codes accepted for translation. Each constant carries its wire string twice:
 * in @Json, which Moshi's built-in enum adapter uses when reading and writing, and in value.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class TranslationLanguageCodeDTO(
  public val `value`: String
) {
  @Json(name = "ar")
  AR("ar"),
  @Json(name = "bn")
  BN("bn"),
  @Json(name = "cs")
  CS("cs"),
  @Json(name = "da")
  DA("da"),
  @Json(name = "de")
  DE("de"),
  @Json(name = "el")
  EL("el"),
  @Json(name = "en")
  EN("en"),
  @Json(name = "es")
  ES("es"),
  @Json(name = "fa")
  FA("fa"),
  @Json(name = "fil")
  FIL("fil"),
  @Json(name = "fr")
  FR("fr"),
  @Json(name = "gu")
  GU("gu"),
  @Json(name = "ha")
  HA("ha"),
  @Json(name = "hi")
  HI("hi"),
  @Json(name = "hu")
  HU("hu"),
  @Json(name = "id")
  ID("id"),
  @Json(name = "it")
  IT("it"),
  @Json(name = "ko")
  KO("ko"),
  @Json(name = "mr")
  MR("mr"),
  @Json(name = "ms")
  MS("ms"),
  @Json(name = "pl")
  PL("pl"),
  @Json(name = "pt")
  PT("pt"),
  @Json(name = "ro")
  RO("ro"),
  @Json(name = "ru")
  RU("ru"),
  @Json(name = "sv")
  SV("sv"),
  @Json(name = "ta")
  TA("ta"),
  @Json(name = "th")
  TH("th"),
  @Json(name = "tr")
  TR("tr"),
  @Json(name = "uk")
  UK("uk"),
  @Json(name = "ur")
  UR("ur"),
  @Json(name = "vi")
  VI("vi"),
  @Json(name = "zh-CN")
  ZH_CN("zh-CN"),
  @Json(name = "zh-TW")
  ZH_TW("zh-TW");

  /**
   * Returns the wire code, so ZH_CN gives "zh-CN" and string templates or query parameters get the
   * code rather than the constant name.
   */
  override fun toString(): String = value

  /**
   * Empty, but it lets extension functions be declared on the companion.
   */
  public companion object
}
