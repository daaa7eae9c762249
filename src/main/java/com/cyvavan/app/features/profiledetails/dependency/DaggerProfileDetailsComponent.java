/*
 * Builds the per-screen graph for ProfileDetailsActivity from an API component, the activity
 * itself and a list of string pairs named languages. create checks all three for null and builds
 * the component, whose initialize wires providers from the ProfileDetailsModule factory classes.
 * The details provider from the API component and the languages list make a
 * ProfileDetailsViewModel.Factory, which together with the activity makes the view model. The
 * adapter and decoration manager need only the module. inject writes the memoized view model,
 * adapter and decoration manager into the activity's fields.
 */
package com.cyvavan.app.features.profiledetails.dependency;

import kotlin.Pair;

import com.cyvavan.app.core.list.decoration.ItemDecorationManager;
import com.cyvavan.app.features.profiledetails.ProfileDetailsActivity;
import com.cyvavan.app.features.profiledetails.ProfileDetailsActivity_MembersInjector;
import com.cyvavan.app.features.profiledetails.ProfileDetailsViewModel;
import com.cyvavan.app.features.profiledetails.api.dependency.ProfileDetailsApiComponent;
import com.cyvavan.app.features.profiledetails.api.provider.IProfileDetailsProvider;
import com.cyvavan.app.features.profiledetails.list.ProfileDetailsAdapter;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerProfileDetailsComponent {
  private DaggerProfileDetailsComponent() {
  }

  public static ProfileDetailsComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements ProfileDetailsComponent.Factory {
    @Override
    public ProfileDetailsComponent create(ProfileDetailsApiComponent profileDetailsApiComponent,
        ProfileDetailsActivity activity, List<Pair<String, String>> languages) {
      Preconditions.checkNotNull(profileDetailsApiComponent);
      Preconditions.checkNotNull(activity);
      // Only null is rejected; an empty languages list passes this check.
      Preconditions.checkNotNull(languages);
      // Each component gets its own ProfileDetailsModule instance.
      return new ProfileDetailsComponentImpl(new ProfileDetailsModule(), profileDetailsApiComponent, activity, languages);
    }
  }

  private static final class ProfileDetailsComponentImpl implements ProfileDetailsComponent {
    private final ProfileDetailsComponentImpl profileDetailsComponentImpl = this;

    private Provider<ProfileDetailsActivity> activityProvider;

    private Provider<IProfileDetailsProvider> getProfileDetaisProvider;

    private Provider<List<Pair<String, String>>> languagesProvider;

    private Provider<ProfileDetailsViewModel.Factory> factory$app_cyvavanReleaseProvider;

    private Provider<ProfileDetailsViewModel> viewModel$app_cyvavanReleaseProvider;

    private Provider<ProfileDetailsAdapter> adapter$app_cyvavanReleaseProvider;

    private Provider<ItemDecorationManager> itemDecorationManager$app_cyvavanReleaseProvider;

    private ProfileDetailsComponentImpl(ProfileDetailsModule profileDetailsModuleParam,
        ProfileDetailsApiComponent profileDetailsApiComponentParam,
        ProfileDetailsActivity activityParam, List<Pair<String, String>> languagesParam) {

      initialize(profileDetailsModuleParam, profileDetailsApiComponentParam, activityParam, languagesParam);

    }

    private void initialize(final ProfileDetailsModule profileDetailsModuleParam,
        final ProfileDetailsApiComponent profileDetailsApiComponentParam,
        final ProfileDetailsActivity activityParam, final List<Pair<String, String>> languagesParam) {
      // Exposes the activity given to create as a provider so the view-model factory can receive
      // it.
      this.activityProvider = InstanceFactory.create(activityParam);
      // Not cached itself, but it is read only through the memoized view-model factory, so the API
      // component is asked at most once per component instance.
      this.getProfileDetaisProvider = new GetProfileDetaisProviderProvider(profileDetailsApiComponentParam);
      this.languagesProvider = InstanceFactory.create(languagesParam);
      // Combines the details provider and the languages list into one
      // ProfileDetailsViewModel.Factory, built on first use and then reused.
      this.factory$app_cyvavanReleaseProvider = DoubleCheck.provider(ProfileDetailsModule_Factory$app_cyvavanReleaseFactory.create(profileDetailsModuleParam, getProfileDetaisProvider, languagesProvider));
      // Must follow the factory line because it captures factory$app_cyvavanReleaseProvider's
      // current value; placed earlier, it would receive null.
      this.viewModel$app_cyvavanReleaseProvider = DoubleCheck.provider(ProfileDetailsModule_ViewModel$app_cyvavanReleaseFactory.create(profileDetailsModuleParam, activityProvider, factory$app_cyvavanReleaseProvider));
      // The adapter and decoration manager depend only on the module, so their position among
      // these lines does not matter.
      this.adapter$app_cyvavanReleaseProvider = DoubleCheck.provider(ProfileDetailsModule_Adapter$app_cyvavanReleaseFactory.create(profileDetailsModuleParam));
      this.itemDecorationManager$app_cyvavanReleaseProvider = DoubleCheck.provider(ProfileDetailsModule_ItemDecorationManager$app_cyvavanReleaseFactory.create(profileDetailsModuleParam));
    }

    @Override
    public void inject(ProfileDetailsActivity activity) {
      // Calling inject on another activity with this component reuses the same memoized view
      // model, adapter and decoration manager.
      injectProfileDetailsActivity(activity);
    }

    private ProfileDetailsActivity injectProfileDetailsActivity(ProfileDetailsActivity instance) {
      // The first call here triggers construction of the view-model factory and, through it, the
      // API component's details provider.
      ProfileDetailsActivity_MembersInjector.injectViewModel(instance, viewModel$app_cyvavanReleaseProvider.get());
      ProfileDetailsActivity_MembersInjector.injectAdapter(instance, adapter$app_cyvavanReleaseProvider.get());
      ProfileDetailsActivity_MembersInjector.injectItemDecorationManager(instance, itemDecorationManager$app_cyvavanReleaseProvider.get());
      return instance;
    }

    /**
     * Bridges the API component's getter into this component's graph, without caching.
     */
    private static final class GetProfileDetaisProviderProvider implements Provider<IProfileDetailsProvider> {
      private final ProfileDetailsApiComponent profileDetailsApiComponent;

      GetProfileDetaisProviderProvider(ProfileDetailsApiComponent profileDetailsApiComponent) {
        this.profileDetailsApiComponent = profileDetailsApiComponent;
      }

      @Override
      public IProfileDetailsProvider get() {
        // Throws if the API component returns null instead of passing null on.
        return Preconditions.checkNotNullFromComponent(profileDetailsApiComponent.getProfileDetaisProvider());
      }
    }
  }
}
