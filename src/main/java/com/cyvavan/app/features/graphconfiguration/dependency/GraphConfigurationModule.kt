/*
 * Supplies the screen's view model and list adapter. The provider from the API component goes into
 * a factory, and the factory goes into a ViewModelProvider keyed by the activity.
 */
package com.cyvavan.app.features.graphconfiguration.dependency

import androidx.lifecycle.ViewModelProvider
import com.cyvavan.app.features.graphconfiguration.GraphConfigurationActivity
import com.cyvavan.app.features.graphconfiguration.GraphConfigurationViewModel
import com.cyvavan.app.features.graphconfiguration.api.providers.IGraphConfigurationProvider
import com.cyvavan.app.features.graphconfiguration.list.GraphConfigurationAdapter
import dagger.Module
import dagger.Provides

@Module
class GraphConfigurationModule {

    @Provides
    internal fun factory(provider: IGraphConfigurationProvider) = GraphConfigurationViewModel.Factory(provider)

    /**
     * The activity's ViewModelStore keeps the instance, so later injections into the same activity
     * get the existing view model, and the factory is used only the first time.
     */
    @Provides
    internal fun viewModel(activity: GraphConfigurationActivity, factory: GraphConfigurationViewModel.Factory): GraphConfigurationViewModel =
        ViewModelProvider(activity, factory)[GraphConfigurationViewModel::class.java]

    @Provides
    internal fun adapter() = GraphConfigurationAdapter()
}
