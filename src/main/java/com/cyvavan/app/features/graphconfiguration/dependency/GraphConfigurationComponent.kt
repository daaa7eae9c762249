/*
 * Builds the graph configuration screen's object graph from the feature's API component and the
 * activity, then fills the activity's injected fields. Anything the module needs besides the
 * activity must come from that API component.
 */
package com.cyvavan.app.features.graphconfiguration.dependency

import com.cyvavan.app.features.graphconfiguration.GraphConfigurationActivity
import com.cyvavan.app.features.graphconfiguration.api.dependency.GraphConfigurationApiComponent
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [GraphConfigurationApiComponent::class], modules = [GraphConfigurationModule::class])
interface GraphConfigurationComponent {

    @Component.Factory
    interface Factory {
        /**
         * The activity is bound as an instance, so the module can tie the view model to it.
         */
        fun create(
            graphConfigurationApiComponent: GraphConfigurationApiComponent,
            @BindsInstance activity: GraphConfigurationActivity,
        ): GraphConfigurationComponent
    }

    fun inject(activity: GraphConfigurationActivity)
}
