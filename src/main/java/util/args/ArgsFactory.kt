/*
 * Builds Koin parameter holders, either empty or holding the given values in order.
 */
package util.args

import org.koin.core.parameter.ParametersHolder

fun empty() = ParametersHolder()

fun of(vararg parameters: Any?) = ParametersHolder(parameters.toMutableList())
