/*
 * Single-method callback that a scrolling list uses to request more data.
 */
package listeners

/** Asked for the next page when a list scrolls near its end. */
interface LoadMoreListener {
    fun onLoadMore()
}
