/*
 * Loads and stores the graph configuration with the API key read at each call, and returns every
 * outcome as a Response of data or failure. Both calls go through one wrapper.
 */
package com.cyvavan.app.features.graphconfiguration.api.providers

import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.core.networking.Response
import com.cyvavan.app.core.networking.getBodyOrFailure
import com.cyvavan.app.core.networking.getFailure
import com.cyvavan.app.features.graphconfiguration.api.services.GraphConfigurationService
import com.cyvavan.app.features.graphconfiguration.models.GraphConfiguration
import kotlinx.coroutines.CancellationException
import user.prefs.UserPreferences

internal class GraphConfigurationProvider(
    private val service: GraphConfigurationService,
    private val userPreferences: UserPreferences,
) : IGraphConfigurationProvider {

    /**
     * The await happens inside the wrapped lambda, so a failure while waiting is caught too.
     */
    override suspend fun graphConfiguration() =
        call { service.graphConfigurationAsync(userPreferences.getApiKey()).await() }

    override suspend fun updateGraphConfiguration(configuration: GraphConfiguration) =
        call { service.updateGraphConfigurationAsync(configuration, userPreferences.getApiKey()).await() }

    /** A thrown call (no connection, an answer that is not a configuration) becomes a failure. */
    private suspend fun call(request: suspend () -> retrofit2.Response<GraphConfiguration>): Response<GraphConfiguration, Failure> =
        try {
            // The unexpected failure given here is the fallback that getBodyOrFailure receives.
            request().getBodyOrFailure(Failure(Failure.Kind.UNEXPECTED, null))
        } catch (e: CancellationException) {
            // Rethrown so that cancelling, as the view model's save does, stops the coroutine
            // instead of reporting a failure.
            throw e
        } catch (e: Exception) {
            Response(null, e.getFailure())
        }
}
