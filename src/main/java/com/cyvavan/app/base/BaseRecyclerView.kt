/*
 * Extends RecyclerView to ask a LoadMoreListener for more items while the user scrolls toward the
 * end. One scroll listener, attached at construction, checks the loading flag, the listener and
 * whether the view has been touched before each request.
 */
package com.cyvavan.app.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import listeners.LoadMoreListener

class BaseRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    var mIsScrolling: Boolean = false
    private var isLoading: Boolean = false
    private var loadMoreListener: LoadMoreListener? = null
    private var isScrollingUp: Boolean = false
    private var isTouched: Boolean = false
    /**
     * Sets isTouched to true on any touch, then delegates; it never goes back to false, so
     * requests start only after the first user touch.
     */
    override fun onTouchEvent(event: MotionEvent) = true.also { isTouched = it }.let { super.onTouchEvent(event) }

    fun setOnLoadMoreListener(onLoadMoreListener: LoadMoreListener?) {
        loadMoreListener = onLoadMoreListener
    }

    init {
        // Calling attachScrollListener again adds a second listener and doubles each onLoadMore
        // call.
        attachScrollListener()
    }

    fun attachScrollListener() {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                mIsScrolling = true
                if (!isLoading && loadMoreListener != null && isTouched) {
                    if (isScrollingUp) {
                        val position = getChildAdapterPosition(recyclerView.getChildAt(0))
                        if (position == 0) {
                            loadMoreListener!!.onLoadMore()
                        }
                    } else {
                        // Ask for more items once the last visible child is within three positions of the end.
                        val lastVisibleItem: Int =
                            getChildAdapterPosition(recyclerView.getChildAt(recyclerView.childCount - 1)) + 3
                        // For example, with 20 items and a last visible position of 17, 17 + 3 =
                        // 20 ≥ 20 fires the request; at 16 it waits.
                        if (adapter != null && lastVisibleItem >= (adapter?.itemCount ?: 0)) {
                            loadMoreListener!!.onLoadMore()
                        }
                    }
                }
            }
        })
    }
}
