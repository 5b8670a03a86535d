package pipelineevents

/** Sent on the search results pipeline each time a page of recent search results has loaded. */
class SearchResultsLoaded
