/*
 * Holds one spinner arc's rotation, start and end angles, and scale.
 */
package app.pullrefresh

internal class SpinnerArcParams(
    val rotation: Float,
    val startAngle: Float,
    val endAngle: Float,
    val scale: Float
)
