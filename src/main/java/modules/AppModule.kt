/*
 * Dagger module that hands the App instance it was constructed with, unchanged, to every
 * component.
 */
package modules

import com.cyvavan.app.App
import dagger.Module
import dagger.Provides

/**
 * Hands the application to every component that stores preferences or needs a context.
 */
@Module
class AppModule(private val application: App) {

    @Provides
    fun provideApplication(): App = application
}
