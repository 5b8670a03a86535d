/*
 * Turns a Path into a file-scheme Url built from its string form.
 */
package image.mapper

import links.Url
import links.UrlFactory
import files.Path
import loading.Options

class PathMapper : Mapper<Path, Url> {
	override fun map(data: Path, options: Options) =
		UrlFactory.build("file", path = data.toString())
}
