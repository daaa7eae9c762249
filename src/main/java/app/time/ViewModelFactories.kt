package app.time

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiRequestBuilder
import com.cyvavan.app.App
import com.cyvavan.app.ui.login.LoginViewModel
import x6.ServiceDao
import app.data.DirectiveDao
import app.wtd.schedule.WeekScheduleViewModelFactory
import filters.FilterableViewModelFactory
import viewmodel.CalendarViewModelFactory
import viewmodel.DayTypeEditorViewModel
import viewmodel.RangeViewModelFactory
import viewmodel.ViewModelFactory

/**
 * Factories for the view models that take the app's services in their constructors.
 */
object ViewModelFactories {

    fun loginViewModelFactory(): ViewModelProvider.Factory = factory {
        LoginViewModel(ApiRequestBuilder(), ServiceDao(), App.instance.userPreferencesComponent.userPreferences())
    }

    fun filterableFactory() = FilterableViewModelFactory()

    fun rangeViewModelFactory() = RangeViewModelFactory()

    fun createWeekScheduleViewModelFactory(timeZone: String) = WeekScheduleViewModelFactory(DirectiveDao(), timeZone)

    fun dayTypeEditorViewModelFactory() = ViewModelFactory { DayTypeEditorViewModel(DirectiveDao()) }

    fun provideCalendarViewModelFactory() = CalendarViewModelFactory()

    private inline fun <VM : ViewModel> factory(crossinline create: () -> VM) = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }
}
