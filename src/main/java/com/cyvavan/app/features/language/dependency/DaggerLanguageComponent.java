/*
 * Builds the dependency graph for the language screen and uses it to fill three fields of a
 * LanguageActivity. Factory.create checks its inputs and constructs LanguageComponentImpl, whose
 * constructor runs initialize once to wire every provider. inject then pulls the view model,
 * adapter and item decoration manager from those providers. The activity, code list and
 * preferences are held as fixed instances. Each module binding is wrapped in DoubleCheck, so
 * within one component it is built at most once, on first request, and reused after that; nothing
 * from the module is built until the first inject.
 */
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

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DaggerLanguageComponent {
  private DaggerLanguageComponent() {}

  /**
   * Factory keeps no state, so each create call on it builds a separate component with its own
   * providers and cached objects, and two components never share a view model.
   */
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
      // Each of the four inputs goes through checkNotNull before the component is built. Every call
      // makes a new LanguageModule, so components never share module state.
      Preconditions.checkNotNull(networkComponent);
      Preconditions.checkNotNull(activity);
      Preconditions.checkNotNull(languageCodes);
      Preconditions.checkNotNull(userPreferences);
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

    /**
     * These providers are not final and start null; initialize assigns every one of them, and it
     * must finish before any get or inject.
     */
    private Provider<LanguageActivity> languageActivityProvider;

    private Provider<List<String>> codesProvider;

    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<LanguageProvider> languageProvider$app_cyvavanReleaseProvider;

    private Provider<LanguageService> languageService$app_cyvavanReleaseProvider;

    private Provider<Retrofit> provideCoroutineRetrofitProvider;

    private Provider<String> key$app_cyvavanReleaseProvider;

    private Provider<LanguageUpdater> languageUpdater$app_cyvavanReleaseProvider;

    private Provider<LanguageViewModel.Factory> factory$app_cyvavanReleaseProvider;

    private Provider<LanguageViewModel> viewModel$app_cyvavanReleaseProvider;

    private Provider<LanguageAdapter> adapter$app_cyvavanReleaseProvider;

    private Provider<ItemDecorationManager> itemDecorationManager$app_cyvavanReleaseProvider;

    private LanguageComponentImpl(
        LanguageModule languageModuleParam,
        NetworkComponent networkComponentParam,
        LanguageActivity activityParam,
        List<String> languageCodesParam,
        UserPreferences userPreferencesParam) {

      this.languageComponentImpl = this;
      // Runs inside the constructor, so a component is fully wired before create returns it.
      initialize(languageModuleParam, networkComponentParam, activityParam, languageCodesParam,
          userPreferencesParam);
    }

    /**
     * Nothing is requested from networkComponent until get is called. Each get then calls
     * provideCoroutineRetrofit again and passes the result through checkNotNullFromComponent.
     */
    private static final class ProvideCoroutineRetrofitProvider implements Provider<Retrofit> {
      private final NetworkComponent networkComponent;

      ProvideCoroutineRetrofitProvider(NetworkComponent networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public Retrofit get() {
        // Only the language service factory reads this provider in this component, and that
        // factory sits behind DoubleCheck, so NetworkComponent is asked at most once per
        // component.
        return Preconditions.checkNotNullFromComponent(networkComponent.provideCoroutineRetrofit());
      }
    }

    private void initialize(
        LanguageModule languageModuleParam,
        final NetworkComponent networkComponentParam,
        LanguageActivity activityParam,
        List<String> languageCodesParam,
        UserPreferences userPreferencesParam) {

      // Fixed-instance providers: get hands back the very object passed to create, every time.
      this.languageActivityProvider = InstanceFactory.create(activityParam);
      this.codesProvider = InstanceFactory.create(languageCodesParam);
      this.userPreferencesProvider = InstanceFactory.create(userPreferencesParam);
      // Order matters here: each create call stores the provider fields as they are at that
      // moment, so every provider must be assigned before any line that passes it on, or a null
      // would be stored and only fail later on get.
      this.languageProvider$app_cyvavanReleaseProvider = DoubleCheck.provider(LanguageModule_LanguageProvider$app_cyvavanReleaseFactory.create(languageModuleParam, codesProvider, userPreferencesProvider));
      this.provideCoroutineRetrofitProvider = new ProvideCoroutineRetrofitProvider(networkComponentParam);
      this.languageService$app_cyvavanReleaseProvider = DoubleCheck.provider(LanguageModule_LanguageService$app_cyvavanReleaseFactory.create(languageModuleParam, provideCoroutineRetrofitProvider));
      this.key$app_cyvavanReleaseProvider = DoubleCheck.provider(LanguageModule_Key$app_cyvavanReleaseFactory.create(languageModuleParam, userPreferencesProvider));
      // The updater shares userPreferencesProvider with the key binding, so both see the same
      // preferences object; its first get builds the service, with its Retrofit lookup, and the
      // key as needed.
      this.languageUpdater$app_cyvavanReleaseProvider = DoubleCheck.provider(LanguageModule_LanguageUpdater$app_cyvavanReleaseFactory.create(languageModuleParam, languageService$app_cyvavanReleaseProvider, userPreferencesProvider, key$app_cyvavanReleaseProvider));
      this.factory$app_cyvavanReleaseProvider = DoubleCheck.provider(LanguageModule_Factory$app_cyvavanReleaseFactory.create(languageModuleParam, languageProvider$app_cyvavanReleaseProvider, languageUpdater$app_cyvavanReleaseProvider));
      // A first viewModel get runs the longest chain: view-model factory, then language provider,
      // then updater with service, Retrofit and key.
      this.viewModel$app_cyvavanReleaseProvider = DoubleCheck.provider(LanguageModule_ViewModel$app_cyvavanReleaseFactory.create(languageModuleParam, languageActivityProvider, factory$app_cyvavanReleaseProvider));
      // Adapter and decoration manager depend on nothing but the module.
      this.adapter$app_cyvavanReleaseProvider = DoubleCheck.provider(LanguageModule_Adapter$app_cyvavanReleaseFactory.create(languageModuleParam));
      this.itemDecorationManager$app_cyvavanReleaseProvider = DoubleCheck.provider(LanguageModule_ItemDecorationManager$app_cyvavanReleaseFactory.create(languageModuleParam));
    }

    /**
     * View model first: if building its chain throws, the adapter and decoration manager are never
     * fetched and no field is set.
     */
    private LanguageActivity injectLanguageActivity(LanguageActivity instance) {
      LanguageActivity_MembersInjector.injectViewModel(instance, viewModel$app_cyvavanReleaseProvider.get());
      LanguageActivity_MembersInjector.injectAdapter(instance, adapter$app_cyvavanReleaseProvider.get());
      LanguageActivity_MembersInjector.injectItemDecorationManager(instance, itemDecorationManager$app_cyvavanReleaseProvider.get());
      return instance;
    }

    @Override
    public void inject(LanguageActivity activity) {
      // Fields go to the activity passed here, but the view model was built from the activity
      // given to create; repeated inject calls receive the same three cached objects.
      injectLanguageActivity(activity);
    }
  }
}
