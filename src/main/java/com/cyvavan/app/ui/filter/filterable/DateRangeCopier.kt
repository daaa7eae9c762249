/*
 * Builds a new result Intent that carries only the start_date and end_date extras of the given
 * one, taking DateRangeDefaults for either extra that is absent.
 */
package com.cyvavan.app.ui.filter.filterable

import android.content.Intent
import app.time.DateRangeDefaults

internal object DateRangeCopier : (Intent) -> Intent {

    override operator fun invoke(it: Intent): Intent= Intent().putExtra("start_date",
                    it.getLongExtra("start_date", DateRangeDefaults.defaultStart()))
                  .putExtra("end_date",
                    it.getLongExtra("end_date", DateRangeDefaults.defaultEnd()))
}
