package comment2

import app.comment.thread.LoadPageItem

/** A load-page row of the thread was clicked: its page (or replies) is fetched. */
data class LoadPage(val item: LoadPageItem) : CommentAction()
