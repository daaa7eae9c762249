package com.cyvavan.app.features.info.dependency;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.info.InfoActivity;
import com.cyvavan.app.features.info.InfoActivity_MembersInjector;
import com.cyvavan.app.features.info.InfoViewModel;
import com.cyvavan.app.features.info.api.ContactInfoRepository;
import com.cyvavan.app.features.info.api.ContactInfoService;

import network.NetworkComponent;

import v7.a_2;
import v7.c_2;
import v7.d_2;
import v7.e_2;

import retrofit2.Retrofit;

/**
 * Only factory() is reachable, because the private constructor blocks instances.
 */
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
      d_2.b(networkComponent);
      d_2.b(activity);
      d_2.b(prefs);
      // Each component gets its own new InfoModule, so module state is never shared between
      // components.
      return new InfoComponentImpl(new InfoModule(), networkComponent, activity, prefs);
    }
  }

  private static final class InfoComponentImpl implements InfoComponent {
    private final InfoComponentImpl infoComponentImpl = this;

    private e_2<InfoActivity> activityProvider;

    private e_2<ContactInfoService> contactInfoService$app_cyvavanReleaseProvider;

    private e_2<Retrofit> provideCoroutineRetrofitProvider;

    private e_2<ContactInfoRepository> contactInfoRepository$app_cyvavanReleaseProvider;

    private e_2<UserPreferences> userPreferencesProvider;

    private e_2<InfoViewModel.Factory> viewModelFactoryProvider;

    private e_2<InfoViewModel> viewModelProvider;

    private InfoComponentImpl(InfoModule infoModuleParam,
        NetworkComponent networkComponentParam, InfoActivity activityParam,
        UserPreferences prefsParam) {

      initialize(infoModuleParam, networkComponentParam, activityParam, prefsParam);

    }

    /**
     * The network component is asked for its retrofit only when get() runs, not when the component
     * is built.
     */
    private static final class ProvideCoroutineRetrofitProvider implements e_2<Retrofit> {
      private final NetworkComponent networkComponent;

      ProvideCoroutineRetrofitProvider(NetworkComponent networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public Retrofit get() {
        return d_2.d(networkComponent.provideCoroutineRetrofit());
      }
    }

    /**
     * Order matters because each provider is built from fields assigned above it: service, then
     * repository, then view-model factory, then view model. Moving a line passes a still-null
     * field into create.
     */
    private void initialize(final InfoModule infoModuleParam, NetworkComponent networkComponent,
        final InfoActivity activityParam, UserPreferences prefsParam) {
      this.activityProvider = c_2.a(activityParam);
      // The retrofit provider field is assigned inside the argument, so it is set before the
      // service factory captures it.
      this.contactInfoService$app_cyvavanReleaseProvider = a_2.a(InfoModule_ContactInfoService$app_cyvavanReleaseFactory.create(infoModuleParam, provideCoroutineRetrofitProvider = new ProvideCoroutineRetrofitProvider(networkComponent)));
      this.contactInfoRepository$app_cyvavanReleaseProvider = a_2.a(InfoModule_ContactInfoRepository$app_cyvavanReleaseFactory.create(infoModuleParam, contactInfoService$app_cyvavanReleaseProvider));
      this.userPreferencesProvider = c_2.a(prefsParam);
      this.viewModelFactoryProvider = a_2.a(InfoModule_ViewModelFactoryFactory.create(infoModuleParam, contactInfoRepository$app_cyvavanReleaseProvider, userPreferencesProvider));
      this.viewModelProvider = a_2.a(InfoModule_ViewModelFactory.create(infoModuleParam, activityProvider, viewModelFactoryProvider));
    }

    @Override
    public void inject(InfoActivity infoActivity) {
      injectInfoActivity(infoActivity);
    }

    /**
     * Only viewModel is set. The same instance it was given is returned.
     */
    private InfoActivity injectInfoActivity(InfoActivity instance) {
      InfoActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
      return instance;
    }
  }
}
