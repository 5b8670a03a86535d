/*
 * Holds an ImageMapper and declares no mapping methods of its own.
 */
package app.mapper

class ImageOnlyMapper(private val imageMapper: ImageMapper)
