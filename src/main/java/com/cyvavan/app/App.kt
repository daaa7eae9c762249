/*
 * Serves as the application entry point: it builds the Dagger components that the rest of the app
 * reads through App.appInstance, then starts Firebase, Lokalise, logging and UI defaults. onCreate
 * stores itself in the companion instance first. It then wires the network and preference
 * components in a fixed order, and only after that runs the steps that read user preferences. Both
 * network modules take their backend address from baseUrl, so a system property override reaches
 * them together. The components are lateinit properties, so any read before onCreate has assigned
 * them throws instead of returning null.
 */
package com.cyvavan.app

import P5.h_2
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import appprefs.ApplicationPreferencesComponent
import appprefs.ApplicationPreferencesModule
import appprefs.DaggerApplicationPreferencesComponent
import com.github.mikephil.charting.utils.Utils
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.crashlytics.crashlytics
import com.lokalise.sdk.Lokalise
import deviceprefs.DaggerDevicePreferencesComponent
import deviceprefs.DevicePreferencesComponent
import deviceprefs.DevicePreferencesModule
import fileprefs.DaggerFilePreferencesComponent
import fileprefs.FilePreferencesComponent
import fileprefs.FilePreferencesModule
import modules.AppModule
import modules.NetModule
import net.DaggerNetComponent
import net.NetComponent
import network.DaggerNetworkComponent
import network.NetworkComponent
import network.NetworkModule
import rx_activity_result2.RxActivityResult
import timber.log.Timber
import tracking.AppEventTracker
import app.res.UpdatePreferences
import userprefs.DaggerUserPreferencesComponent
import userprefs.UserPreferencesComponent
import userprefs.UserPreferencesModule
import app.time.DependencyContainer
import app.time.LogcatTree

class App : MultiDexApplication() {

    /**
     * Each component is assigned once, in initDependencies. Reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var netComponent: NetComponent
    lateinit var applicationPreferencesComponent: ApplicationPreferencesComponent
    lateinit var devicePreferencesComponent: DevicePreferencesComponent
    lateinit var userPreferencesComponent: UserPreferencesComponent
    lateinit var filePreferencesComponent: FilePreferencesComponent
    lateinit var networkComponent: NetworkComponent
    /**
     * Kept as a field because initNetworkComponent passes this same instance to its builder, so
     * initNetworkModule must run first.
     */
    lateinit var networkModule: NetworkModule

    lateinit var updateController: UpdatePreferences

    var appEventTracker: AppEventTracker? = null

    /**
     * Reads the language code from the user preferences component, so it needs initUserPreferences
     * to have run, and it is called only after Lokalise.init. The profile details dependencies are
     * refreshed once the locale has been set.
     */
    private fun setupLocalization() {
        val currentLocale: String = userPreferencesComponent
            .userPreferences().getLanguage().code

        Lokalise.setLocale(currentLocale)
        DependencyContainer.ProfileDetailsDependencies.refresh()
    }

    companion object {

        /**
         * Set at the start of onCreate. The private setter means only App assigns it, and reading
         * it before that throws.
         */
        lateinit var instance: App
            private set

        val appInstance: App
            get() = instance

        private const val BASE_URL: String = "https://backend.example/"

        /**
         * The system property cyvavan.baseUrl points the app at another backend, such as the
         * stand-in server; without it BASE_URL is used.
         */
        val baseUrl: String
            get() = System.getProperty("cyvavan.baseUrl") ?: BASE_URL
    }

    private fun initApplicationComponent(appModule: AppModule) {
        val applicationPreferencesModule = ApplicationPreferencesModule()
        applicationPreferencesComponent = DaggerApplicationPreferencesComponent
            .builder()
            .appModule(appModule)
            .applicationPreferencesModule(applicationPreferencesModule)
            .build()
    }

    /**
     * initNetworkModule must come before initNetworkComponent, which reads networkModule. The
     * other components each take the single AppModule built here.
     */
    private fun initDependencies() {
        val appModule = AppModule(this)
        initNetworkModule()
        initNetworkComponent()
        initNetComponent(appModule)
        initApplicationComponent(appModule)
        initDevicePreferences(appModule)
        initUserPreferences(appModule)
        initFilePreferences(appModule)
    }

    private fun initDevicePreferences(appModule: AppModule) {
        val devicePreferencesModule = DevicePreferencesModule()
        devicePreferencesComponent = DaggerDevicePreferencesComponent
            .builder()
            .appModule(appModule)
            .devicePreferencesModule(devicePreferencesModule)
            .build()
    }

    private fun initFilePreferences(appModule: AppModule) {
        val filePreferencesModule = FilePreferencesModule()
        filePreferencesComponent = DaggerFilePreferencesComponent
            .builder()
            .appModule(appModule)
            .filePreferencesModule(filePreferencesModule)
            .build()
    }

    private fun initNetComponent(appModule: AppModule) {
        // baseUrl is evaluated again here, so NetModule and NetworkModule both get either the
        // property override or BASE_URL.
        val netModule = NetModule(baseUrl)
        netComponent = DaggerNetComponent
            .builder()
            .appModule(appModule)
            .netModule(netModule)
            .build()
    }

    private fun initNetworkComponent() {
        networkComponent = DaggerNetworkComponent
            .builder()
            .networkModule(networkModule)
            .build()
    }

    private fun initNetworkModule() {
        networkModule = NetworkModule(baseUrl)
    }

    private fun initUserPreferences(appModule: AppModule) {
        val userPreferencesModule = UserPreferencesModule()
        userPreferencesComponent = DaggerUserPreferencesComponent
            .builder()
            .appModule(appModule)
            .userPreferencesModule(userPreferencesModule)
            .build()
    }

    private fun initAnalytics() {
        // Firebase is initialised explicitly before App Check and Crashlytics are configured on
        // it.
        FirebaseApp.initializeApp(this)
        FirebaseAppCheck
            .getInstance()
            .apply {
                installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance())
            }
        Firebase.crashlytics
            .setCrashlyticsCollectionEnabled(true)
        // Tags crash reports with the stored user ID, or with the literal "No user ID" when
        // getUserId returns null. This reads userPreferencesComponent, so initAnalytics must
        // follow initDependencies.
        Firebase.crashlytics
            .setCustomKey(
                "user_id",
                userPreferencesComponent
                    .userPreferences()
                    .getUserId() ?: "No user ID",
            )
    }

    private fun initLokaliseSdk() {
        val clientPreRelease: String = getString(R.string.lokalise_public_prerelease_key)
        val clientProduction: String = getString(R.string.lokalise_public_key)

        Lokalise.init(this, clientPreRelease, clientProduction)
        // Pre-release mode is switched off right after init, and a translation update is requested
        // before the locale is applied.
        Lokalise.setPreRelease(false)
        Lokalise.updateTranslations()
        setupLocalization()
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else, so that code run from the init steps below, or later
        // through App.appInstance, finds the instance.
        instance = this

        // Dependencies come before analytics and Lokalise, since both of those read
        // userPreferencesComponent.
        initDependencies()
        initAnalytics()
        RxActivityResult.register(this)
        initLokaliseSdk()

        Timber.plant(LogcatTree())

        updateController = UpdatePreferences(this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        h_2.r(this)

        Utils.init(this)

        // Forces the light theme for the whole app, whatever the system night-mode setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
