/*
 * Parses the string directly as a Url.
 */
package image.mapper

import links.Url
import links.UrlFactory
import loading.Options

class StringMapper : Mapper<String, Url> {
  override fun map(data: String, options: Options) = UrlFactory.parse(data)
}
