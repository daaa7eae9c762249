package com.cyvavan.app.features.dashboard.real.driver

import androidx.lifecycle.ViewModel

/**
 * No pager position is -1, so the first selection always differs.
 */
private const val PAGE_INIT = -1

class DashboardNavigationVM : ViewModel() {
    // cache value of violation dialog
    var isDriverViolationOpened = false

    // cache current page index to use it with `isDriverViolationOpened` value
    var currentPageIndex = PAGE_INIT
}
