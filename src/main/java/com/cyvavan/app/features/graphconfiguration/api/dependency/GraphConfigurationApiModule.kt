/*
 * Creates the graph configuration Retrofit service and the provider that adds the stored API key
 * to each call. The bindings are unscoped, so every provider request gets a new service and a new
 * provider instance.
 */
package com.cyvavan.app.features.graphconfiguration.api.dependency

import com.cyvavan.app.features.graphconfiguration.api.providers.GraphConfigurationProvider
import com.cyvavan.app.features.graphconfiguration.api.providers.IGraphConfigurationProvider
import com.cyvavan.app.features.graphconfiguration.api.services.GraphConfigurationService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import user.prefs.UserPreferences

@Module
class GraphConfigurationApiModule {

    @Provides
    internal fun service(retrofit: Retrofit): GraphConfigurationService =
        retrofit.create(GraphConfigurationService::class.java)

    @Provides
    internal fun provider(service: GraphConfigurationService, userPreferences: UserPreferences): IGraphConfigurationProvider =
        GraphConfigurationProvider(service, userPreferences)
}
