package com.cyvavan.app.base

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listeners.LoadMoreListener

/** A list that asks its [LoadMoreListener] for more rows when its last row comes into view. */
class BaseRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    private var loadMoreListener: LoadMoreListener? = null

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = layoutManager as? LinearLayoutManager ?: return
                val count = adapter?.itemCount ?: return
                if (dy > 0 && count > 0 && manager.findLastVisibleItemPosition() >= count - 1) {
                    loadMoreListener?.onLoadMore()
                }
            }
        })
    }

    fun setOnLoadMoreListener(listener: LoadMoreListener) {
        loadMoreListener = listener
    }
}
