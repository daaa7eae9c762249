/*
 * Suspending load and save of the graph configuration; each answers with a Response holding the
 * configuration or a failure.
 */
package com.cyvavan.app.features.graphconfiguration.api.providers

import com.cyvavan.app.core.networking.Failure
import com.cyvavan.app.core.networking.Response
import com.cyvavan.app.features.graphconfiguration.models.GraphConfiguration

interface IGraphConfigurationProvider {
    suspend fun graphConfiguration(): Response<GraphConfiguration, Failure>
    suspend fun updateGraphConfiguration(configuration: GraphConfiguration): Response<GraphConfiguration, Failure>
}
