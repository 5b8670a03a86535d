/*
 * Holds a MeApi, a TranslatablePreviewHolder imported as MeLorvibexMapper, and appLanguageCode,
 * with no methods.
 */
package repository.lorvibex

import app.openapi.MeApi
import app.mapper.TranslatablePreviewHolder as MeLorvibexMapper

class MeLorvibexRepository(
    private val meApi: MeApi,
    private val meLorvibexMapper: MeLorvibexMapper,
    private val appLanguageCode: String
)
