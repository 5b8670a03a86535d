/*
 * The one side effect the handler emits, on a view-all click.
 */
package feed.cooks

sealed class RecommendedCooksSideEffect {
    object ShowRecommendationsSideEffect : RecommendedCooksSideEffect()
}
