/*
 * Stateless singleton effect; as a data object it gets value-style equality and toString.
 */
package comment2

data object GoBackStack : CommentEffect()
