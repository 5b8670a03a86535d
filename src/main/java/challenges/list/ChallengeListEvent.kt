/*
 * Base type for one-off events the list view model sends through its navigation flow.
 */
package challenges.list

internal sealed class ChallengeListEvent
