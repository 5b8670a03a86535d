package pipelineevents

/** Told to the other screens on `EventPipelines.reelEvents` when the reel sends it. */
object ReelPipelineEvent
