/*
 * Keeps a TranslatablePreviewDetailsMapper as a private constructor property.
 */
package app.mapper

class TranslatablePreviewHolder(
    private val translatablePreviewDetailsMapper: TranslatablePreviewDetailsMapper
)
