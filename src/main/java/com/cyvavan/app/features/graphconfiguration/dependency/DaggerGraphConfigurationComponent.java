/*
 * Assembles the screen-level graph that fills a GraphConfigurationActivity's view model and
 * adapter. The factory takes an API component and the activity itself, both null-checked. The
 * IGraphConfigurationProvider is pulled from the API component and turned into a view model
 * factory, which is combined with the activity to make the view model; the adapter comes from the
 * module alone. The view model factory, the view model and the adapter are each cached with
 * DoubleCheck, so repeated inject calls on one component hand out the same objects.
 */
package com.cyvavan.app.features.graphconfiguration.dependency;

import com.cyvavan.app.features.graphconfiguration.GraphConfigurationActivity;
import com.cyvavan.app.features.graphconfiguration.GraphConfigurationActivity_MembersInjector;
import com.cyvavan.app.features.graphconfiguration.GraphConfigurationViewModel;
import com.cyvavan.app.features.graphconfiguration.api.dependency.GraphConfigurationApiComponent;
import com.cyvavan.app.features.graphconfiguration.api.providers.IGraphConfigurationProvider;
import com.cyvavan.app.features.graphconfiguration.list.GraphConfigurationAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerGraphConfigurationComponent {
  private DaggerGraphConfigurationComponent() {
  }

  public static GraphConfigurationComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements GraphConfigurationComponent.Factory {
    @Override
    public GraphConfigurationComponent create(GraphConfigurationApiComponent graphConfigurationApiComponent,
        GraphConfigurationActivity activity) {
      // Passing null for either argument throws NullPointerException before the component exists.
      Preconditions.checkNotNull(graphConfigurationApiComponent);
      Preconditions.checkNotNull(activity);
      return new GraphConfigurationComponentImpl(new GraphConfigurationModule(), graphConfigurationApiComponent, activity);
    }
  }

  private static final class GraphConfigurationComponentImpl implements GraphConfigurationComponent {
    private final GraphConfigurationComponentImpl graphConfigurationComponentImpl = this;

    private Provider<IGraphConfigurationProvider> getProvider;

    private Provider<GraphConfigurationViewModel.Factory> factory$app_cyvavanReleaseProvider;

    private Provider<GraphConfigurationActivity> activityProvider;

    private Provider<GraphConfigurationViewModel> viewModel$app_cyvavanReleaseProvider;

    private Provider<GraphConfigurationAdapter> adapter$app_cyvavanReleaseProvider;

    private GraphConfigurationComponentImpl(GraphConfigurationModule graphConfigurationModuleParam,
        GraphConfigurationApiComponent graphConfigurationApiComponentParam,
        GraphConfigurationActivity activityParam) {
      initialize(graphConfigurationModuleParam, graphConfigurationApiComponentParam, activityParam);
    }

    /**
     * Assignments follow dependencies: getProvider comes before the factory provider, and both the
     * activity and factory providers come before the view model provider. Each create call
     * captures provider references as they stand at that moment.
     */
    private void initialize(GraphConfigurationModule graphConfigurationModuleParam,
        GraphConfigurationApiComponent graphConfigurationApiComponentParam,
        GraphConfigurationActivity activityParam) {
      // Not cached here; each get() calls graphConfigurationApiComponent.getProvider(). Only the
      // view model factory built from it is cached below.
      this.getProvider = new GetProviderProvider(graphConfigurationApiComponentParam);

      this.factory$app_cyvavanReleaseProvider = DoubleCheck.provider(GraphConfigurationModule_Factory$app_cyvavanReleaseFactory.create(graphConfigurationModuleParam, getProvider));

      this.activityProvider = InstanceFactory.create(activityParam);

      this.viewModel$app_cyvavanReleaseProvider = DoubleCheck.provider(GraphConfigurationModule_ViewModel$app_cyvavanReleaseFactory.create(graphConfigurationModuleParam, activityProvider, factory$app_cyvavanReleaseProvider));

      this.adapter$app_cyvavanReleaseProvider = DoubleCheck.provider(GraphConfigurationModule_Adapter$app_cyvavanReleaseFactory.create(graphConfigurationModuleParam));
    }

    @Override
    public void inject(GraphConfigurationActivity activity) {
      injectGraphConfigurationActivity(activity);
    }

    /**
     * The first inject builds the view model, which in turn builds the view model factory and
     * fetches the provider from the API component. The adapter is built independently. The method
     * returns the same instance it received.
     */
    private GraphConfigurationActivity injectGraphConfigurationActivity(
        GraphConfigurationActivity instance) {
      GraphConfigurationActivity_MembersInjector.injectViewModel(instance, viewModel$app_cyvavanReleaseProvider.get());
      GraphConfigurationActivity_MembersInjector.injectAdapter(instance, adapter$app_cyvavanReleaseProvider.get());
      return instance;
    }

    private static final class GetProviderProvider implements Provider<IGraphConfigurationProvider> {
      private final GraphConfigurationApiComponent graphConfigurationApiComponent;

      GetProviderProvider(GraphConfigurationApiComponent graphConfigurationApiComponent) {
        this.graphConfigurationApiComponent = graphConfigurationApiComponent;
      }

      @Override
      public IGraphConfigurationProvider get() {
        // A null from the API component fails here with NullPointerException.
        return Preconditions.checkNotNullFromComponent(graphConfigurationApiComponent.getProvider());
      }
    }
  }
}
