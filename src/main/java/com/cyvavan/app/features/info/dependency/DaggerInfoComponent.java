/*
 * Builds the info feature's dependency graph from a network component, an activity and user
 * preferences, then fills the activity's view model field. The factory checks its three arguments
 * and hands them to the component, whose constructor wires providers in dependency order:
 * Retrofit, service, repository, view-model factory, view model. Service, repository, factory and
 * view model are wrapped in DoubleCheck, so each is built on first use and then reused for the
 * life of one component.
 */
package com.cyvavan.app.features.info.dependency;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.info.InfoActivity;
import com.cyvavan.app.features.info.InfoActivity_MembersInjector;
import com.cyvavan.app.features.info.InfoViewModel;
import com.cyvavan.app.features.info.api.ContactInfoRepository;
import com.cyvavan.app.features.info.api.ContactInfoService;

import network.NetworkComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DaggerInfoComponent {
  private DaggerInfoComponent() {
  }

  public static InfoComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements InfoComponent.Factory {
    @Override
    public InfoComponent create(NetworkComponent networkComponent, InfoActivity activity,
        UserPreferences prefs) {
      // A null argument fails here with a NullPointerException, at creation, rather than later
      // inside a provider.
      Preconditions.checkNotNull(networkComponent);
      Preconditions.checkNotNull(activity);
      Preconditions.checkNotNull(prefs);
      return new InfoComponentImpl(new InfoModule(), networkComponent, activity, prefs);
    }
  }

  private static final class InfoComponentImpl implements InfoComponent {
    private final InfoComponentImpl infoComponentImpl = this;

    private Provider<InfoActivity> activityProvider;

    private Provider<ContactInfoService> contactInfoService$app_cyvavanReleaseProvider;

    private Provider<Retrofit> provideCoroutineRetrofitProvider;

    private Provider<ContactInfoRepository> contactInfoRepository$app_cyvavanReleaseProvider;

    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<InfoViewModel.Factory> viewModelFactoryProvider;

    private Provider<InfoViewModel> viewModelProvider;

    private InfoComponentImpl(InfoModule infoModuleParam,
        NetworkComponent networkComponentParam, InfoActivity activityParam,
        UserPreferences prefsParam) {

      initialize(infoModuleParam, networkComponentParam, activityParam, prefsParam);

    }

    /**
     * Adapts the network component's Retrofit accessor to a Provider; each get() asks the
     * component again, and a null return throws through checkNotNullFromComponent instead of
     * reaching the service factory.
     */
    private static final class ProvideCoroutineRetrofitProvider implements Provider<Retrofit> {
      private final NetworkComponent networkComponent;

      ProvideCoroutineRetrofitProvider(NetworkComponent networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(networkComponent.provideCoroutineRetrofit());
      }
    }

    /**
     * Each line uses fields assigned by earlier lines, so moving one up would pass a null provider
     * into a factory. Nothing beyond providers is built here; DoubleCheck defers each object until
     * its first get().
     */
    private void initialize(final InfoModule infoModuleParam, NetworkComponent networkComponent,
        final InfoActivity activityParam, UserPreferences prefsParam) {
      this.activityProvider = InstanceFactory.create(activityParam);
      // The Retrofit adapter is stored in its field as a side effect of building this call's
      // argument.
      this.contactInfoService$app_cyvavanReleaseProvider = DoubleCheck.provider(InfoModule_ContactInfoService$app_cyvavanReleaseFactory.create(infoModuleParam, provideCoroutineRetrofitProvider = new ProvideCoroutineRetrofitProvider(networkComponent)));
      this.contactInfoRepository$app_cyvavanReleaseProvider = DoubleCheck.provider(InfoModule_ContactInfoRepository$app_cyvavanReleaseFactory.create(infoModuleParam, contactInfoService$app_cyvavanReleaseProvider));
      this.userPreferencesProvider = InstanceFactory.create(prefsParam);
      this.viewModelFactoryProvider = DoubleCheck.provider(InfoModule_ViewModelFactoryFactory.create(infoModuleParam, contactInfoRepository$app_cyvavanReleaseProvider, userPreferencesProvider));
      this.viewModelProvider = DoubleCheck.provider(InfoModule_ViewModelFactory.create(infoModuleParam, activityProvider, viewModelFactoryProvider));
    }

    @Override
    public void inject(InfoActivity infoActivity) {
      injectInfoActivity(infoActivity);
    }

    private InfoActivity injectInfoActivity(InfoActivity instance) {
      // The first call builds service, repository, factory and view model in turn; a second inject
      // on the same component gets the same view model instance.
      InfoActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
      return instance;
    }
  }
}
