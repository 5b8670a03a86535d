/*
 * Function type for a query over a list snapshot, returning R.
 */
package app.recipe.edit

typealias ListOperation<T, R> = (List<T>) -> R
