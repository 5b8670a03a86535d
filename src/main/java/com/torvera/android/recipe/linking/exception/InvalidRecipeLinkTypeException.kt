/*
 * An IllegalArgumentException for a recipe link type that is not supported, with the received
 * value in its message.
 */
package com.torvera.android.recipe.linking.exception

class InvalidRecipeLinkTypeException(data: Any) : IllegalArgumentException("unsupported recipe link type received : $data")
