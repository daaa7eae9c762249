/*
 * Builds view-model factories and a repository whose dependencies come from App.instance's
 * components or are constructed directly. Most factories use the private factory helper, which
 * wraps a creation lambda; the others return feature factory classes with their dependencies
 * filled in. Every call builds fresh dependencies, so App.instance and its components must be set
 * up before any of these run.
 */
package app.time

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiRequestBuilder
import api.CardDownloadApi
import app.valrotix.viewmodel.CardDownloadViewModel
import app.data.DirectiveDao
import app.wtd.schedule.WeekScheduleViewModelFactory
import com.cyvavan.app.App
import com.cyvavan.app.api.BusinessService
import com.cyvavan.app.api.DashboardService
import com.cyvavan.app.features.dashboard.real.driver.ui.DriverDashboardViewModelFactory
import com.cyvavan.app.ui.login.LoginViewModel
import com.cyvavan.app.ui.search.SearchViewModel
import com.cyvavan.app.ui.vehicles.VehicleProfileViewModel
import dao.ServiceDao
import filters.FilterableViewModelFactory
import model.ReportRepository
import viewmodel.CalendarViewModelFactory
import viewmodel.DayTypeEditorViewModel
import viewmodel.RangeViewModelFactory
import viewmodel.ResetPasswordViewModel
import viewmodel.ViewModelFactory

/**
 * Factories for the view models that take the app's services in their constructors.
 */
object ViewModelFactories {

    /**
     * Each view model gets a new request builder and a new DAO, plus the user preferences from the
     * preferences component.
     */
    fun loginViewModelFactory(): ViewModelProvider.Factory = factory {
        LoginViewModel(ApiRequestBuilder(), ServiceDao(), App.instance.userPreferencesComponent.userPreferences())
    }

    fun cardDownloadViewModelFactory(): ViewModelProvider.Factory = factory {
        CardDownloadViewModel(CardDownloadApi(), ApiRequestBuilder())
    }

    fun searchViewModelFactory(application: Application): ViewModelProvider.Factory = factory { SearchViewModel(application) }

    /** Creates the vehicle profile's view model. */
    fun vehicleProfileViewModelFactory(): ViewModelProvider.Factory = factory { VehicleProfileViewModel(businessService()) }

    fun reportRepository() = ReportRepository(businessService(), App.instance.userPreferencesComponent.userPreferences())

    /**
     * Creates a new Retrofit service proxy from the coroutine Retrofit on every call, so the
     * vehicle profile and the report repository each get their own.
     */
    private fun businessService() =
        App.instance.networkComponent.provideCoroutineRetrofit().create(BusinessService::class.java)

    fun driverDashboardFactory() = DriverDashboardViewModelFactory(
        App.instance.networkComponent.provideCoroutineRetrofit().create(DashboardService::class.java)
    )

    fun resetPasswordViewModelFactory(): ViewModelProvider.Factory = factory {
        ResetPasswordViewModel(App.instance.netComponent.userService())
    }
    fun filterableFactory() = FilterableViewModelFactory()

    fun rangeViewModelFactory() = RangeViewModelFactory()

    /**
     * Passes the time zone id unchanged to the schedule factory.
     */
    fun createWeekScheduleViewModelFactory(timeZone: String) = WeekScheduleViewModelFactory(DirectiveDao(), timeZone)

    fun dayTypeEditorViewModelFactory() = ViewModelFactory { DayTypeEditorViewModel(DirectiveDao()) }

    fun provideCalendarViewModelFactory() = CalendarViewModelFactory()

    /**
     * Every create call, whatever modelClass is asked for, runs the lambda again and casts its
     * result to T; crossinline lets the inlined lambda be captured in the object.
     */
    private inline fun <VM : ViewModel> factory(crossinline create: () -> VM) = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }
}
