/*
 * Contract for converting a source value into another form using loading options. A null result
 * means no mapping.
 */
package image.mapper

import loading.Options

interface Mapper<T : Any, V : Any> {

	fun map(data: T, options: Options): V?

}
