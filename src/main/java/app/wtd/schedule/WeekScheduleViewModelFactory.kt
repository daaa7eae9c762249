/*
 * Creates WeekScheduleViewModel for ViewModelProvider, passing in the DAO and time-zone id.
 */
package app.wtd.schedule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.DirectiveDao

class WeekScheduleViewModelFactory(
    private val directiveDao: DirectiveDao,
    private val timeZone: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws IllegalArgumentException for any requested class that WeekScheduleViewModel
        // cannot be assigned to.
        if (!modelClass.isAssignableFrom(WeekScheduleViewModel::class.java)) {
            throw IllegalArgumentException("Unknown view model class")
        }

        @Suppress("UNCHECKED_CAST")
        return WeekScheduleViewModel(directiveDao, timeZone) as T
    }
}
