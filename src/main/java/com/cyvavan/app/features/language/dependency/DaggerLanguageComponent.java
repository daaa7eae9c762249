package com.cyvavan.app.features.language.dependency;

import user.prefs.UserPreferences;

import com.cyvavan.app.api.LanguageService;
import com.cyvavan.app.core.list.decoration.ItemDecorationManager;
import com.cyvavan.app.features.language.LanguageActivity;
import com.cyvavan.app.features.language.LanguageActivity_MembersInjector;
import com.cyvavan.app.features.language.LanguageViewModel;
import com.cyvavan.app.features.language.api.LanguageProvider;
import com.cyvavan.app.features.language.api.LanguageUpdater;
import com.cyvavan.app.features.language.list.LanguageAdapter;

import java.util.List;

import network.NetworkComponent;

import v7.a_2;
import v7.c_2;
import v7.d_2;
import v7.e_2;

import retrofit2.Retrofit;

/**
 * Builds the object graph for LanguageActivity. Instances come only through factory(), because the
 * constructor is private.
 */
public final class DaggerLanguageComponent {
  private DaggerLanguageComponent() {}

  public static LanguageComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements LanguageComponent.Factory {
    @Override
    public LanguageComponent create(
        NetworkComponent networkComponent,
        LanguageActivity activity,
        List<String> languageCodes,
        UserPreferences userPreferences) {
      // Each of the four inputs goes through d_2.b before the component is built. Every call makes
      // a new LanguageModule, so components never share module state.
      d_2.b(networkComponent);
      d_2.b(activity);
      d_2.b(languageCodes);
      d_2.b(userPreferences);
      return new LanguageComponentImpl(
          new LanguageModule(),
          networkComponent,
          activity,
          languageCodes,
          userPreferences);
    }
  }

  private static final class LanguageComponentImpl implements LanguageComponent {
    private final LanguageComponentImpl languageComponentImpl;

    private e_2<LanguageActivity> languageActivityProvider;

    private e_2<List<String>> codesProvider;

    private e_2<UserPreferences> userPreferencesProvider;

    private e_2<LanguageProvider> languageProvider$app_cyvavanReleaseProvider;

    private e_2<LanguageService> languageService$app_cyvavanReleaseProvider;

    private e_2<Retrofit> provideCoroutineRetrofitProvider;

    private e_2<String> key$app_cyvavanReleaseProvider;

    private e_2<LanguageUpdater> languageUpdater$app_cyvavanReleaseProvider;

    private e_2<LanguageViewModel.Factory> factory$app_cyvavanReleaseProvider;

    private e_2<LanguageViewModel> viewModel$app_cyvavanReleaseProvider;

    private e_2<LanguageAdapter> adapter$app_cyvavanReleaseProvider;

    private e_2<ItemDecorationManager> itemDecorationManager$app_cyvavanReleaseProvider;

    private LanguageComponentImpl(
        LanguageModule languageModuleParam,
        NetworkComponent networkComponentParam,
        LanguageActivity activityParam,
        List<String> languageCodesParam,
        UserPreferences userPreferencesParam) {

      // The self-reference is set before initialize runs. initialize then assigns every provider
      // field before the constructor returns, so inject never sees a null provider.
      this.languageComponentImpl = this;
      initialize(languageModuleParam, networkComponentParam, activityParam, languageCodesParam,
          userPreferencesParam);
    }

    /**
     * Nothing is requested from networkComponent until get is called. Each get then calls
     * provideCoroutineRetrofit again and passes the result through d_2.d.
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

    private void initialize(
        LanguageModule languageModuleParam,
        final NetworkComponent networkComponentParam,
        LanguageActivity activityParam,
        List<String> languageCodesParam,
        UserPreferences userPreferencesParam) {

      // Order matters here. Each create call receives fields assigned above it, and a field read
      // before its assignment is still null. For example, the updater takes the service,
      // preferences and key, so those three lines must stay above it.
      this.languageActivityProvider = c_2.a(activityParam);
      this.codesProvider = c_2.a(languageCodesParam);
      this.userPreferencesProvider = c_2.a(userPreferencesParam);
      this.languageProvider$app_cyvavanReleaseProvider = a_2.a(LanguageModule_LanguageProvider$app_cyvavanReleaseFactory.create(languageModuleParam, codesProvider, userPreferencesProvider));
      this.provideCoroutineRetrofitProvider = new ProvideCoroutineRetrofitProvider(networkComponentParam);
      this.languageService$app_cyvavanReleaseProvider = a_2.a(LanguageModule_LanguageService$app_cyvavanReleaseFactory.create(languageModuleParam, provideCoroutineRetrofitProvider));
      this.key$app_cyvavanReleaseProvider = a_2.a(LanguageModule_Key$app_cyvavanReleaseFactory.create(languageModuleParam, userPreferencesProvider));
      this.languageUpdater$app_cyvavanReleaseProvider = a_2.a(LanguageModule_LanguageUpdater$app_cyvavanReleaseFactory.create(languageModuleParam, languageService$app_cyvavanReleaseProvider, userPreferencesProvider, key$app_cyvavanReleaseProvider));
      this.factory$app_cyvavanReleaseProvider = a_2.a(LanguageModule_Factory$app_cyvavanReleaseFactory.create(languageModuleParam, languageProvider$app_cyvavanReleaseProvider, languageUpdater$app_cyvavanReleaseProvider));
      this.viewModel$app_cyvavanReleaseProvider = a_2.a(LanguageModule_ViewModel$app_cyvavanReleaseFactory.create(languageModuleParam, languageActivityProvider, factory$app_cyvavanReleaseProvider));
      // The adapter and the item decoration manager depend only on the module, so no other
      // provider has to come before them.
      this.adapter$app_cyvavanReleaseProvider = a_2.a(LanguageModule_Adapter$app_cyvavanReleaseFactory.create(languageModuleParam));
      this.itemDecorationManager$app_cyvavanReleaseProvider = a_2.a(LanguageModule_ItemDecorationManager$app_cyvavanReleaseFactory.create(languageModuleParam));
    }

    private LanguageActivity injectLanguageActivity(LanguageActivity instance) {
      // Fetching the view model pulls the whole chain: first the factory, then the language
      // provider and updater. These in turn need the service and the key, and the service needs
      // the Retrofit from networkComponent.
      LanguageActivity_MembersInjector.injectViewModel(instance, viewModel$app_cyvavanReleaseProvider.get());
      LanguageActivity_MembersInjector.injectAdapter(instance, adapter$app_cyvavanReleaseProvider.get());
      LanguageActivity_MembersInjector.injectItemDecorationManager(instance, itemDecorationManager$app_cyvavanReleaseProvider.get());
      return instance;
    }

    @Override
    public void inject(LanguageActivity activity) {
      injectLanguageActivity(activity);
    }
  }
}
