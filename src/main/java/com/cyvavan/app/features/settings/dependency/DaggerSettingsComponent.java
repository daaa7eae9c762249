/*
 * Builds the dependency graph for one SettingsActivity. The Factory checks the activity, the code
 * list and the user preferences, then wraps them with a new SettingsModule in a component.
 * SettingsModule supplies a data provider and a language provider, those feed a
 * SettingsViewModel.Factory, and that factory plus the activity produce the view model; the
 * adapter comes from the module alone. Calling inject assigns the view model and adapter into the
 * activity, and nothing is built before that first request.
 */
package com.cyvavan.app.features.settings.dependency;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.language.api.LanguageProvider;
import com.cyvavan.app.features.settings.SettingsActivity;
import com.cyvavan.app.features.settings.SettingsActivity_MembersInjector;
import com.cyvavan.app.features.settings.SettingsViewModel;
import com.cyvavan.app.features.settings.api.SettingsDataProvider;
import com.cyvavan.app.features.settings.list.SettingsAdapter;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSettingsComponent {
  private DaggerSettingsComponent() {
  }

  public static SettingsComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements SettingsComponent.Factory {
    @Override
    public SettingsComponent create(SettingsActivity settingsActivity, List<String> codes,
        UserPreferences userPreferences) {
      // A null argument fails here with NullPointerException, before any provider exists, rather
      // than later inside a get call.
      Preconditions.checkNotNull(settingsActivity);
      Preconditions.checkNotNull(codes);
      Preconditions.checkNotNull(userPreferences);
      // Each create call gets its own SettingsModule and so its own set of cached objects.
      return new SettingsComponentImpl(new SettingsModule(), settingsActivity, codes, userPreferences);
    }
  }

  private static final class SettingsComponentImpl implements SettingsComponent {
    private final SettingsComponentImpl settingsComponentImpl = this;

    private Provider<SettingsActivity> settingsActivityProvider;

    private Provider<SettingsDataProvider> settingsDataProvider$app_cyvavanReleaseProvider;

    private Provider<List<String>> codesProvider;

    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<LanguageProvider> languageProvider$app_cyvavanReleaseProvider;

    private Provider<SettingsViewModel.Factory> factory$app_cyvavanReleaseProvider;

    private Provider<SettingsViewModel> viewModel$app_cyvavanReleaseProvider;

    private Provider<SettingsAdapter> settingsAdapter$app_cyvavanReleaseProvider;

    private SettingsComponentImpl(SettingsModule settingsModuleParam,
        SettingsActivity settingsActivityParam, List<String> codes, UserPreferences userPreferences) {
      initialize(settingsModuleParam, settingsActivityParam, codes, userPreferences);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SettingsModule settingsModuleParam,
        final SettingsActivity settingsActivityParam, final List<String> codes,
        final UserPreferences userPreferences) {
      // InstanceFactory returns the same caller-given object on every get, so the bound activity,
      // codes and preferences can be passed to module factories as providers.
      this.settingsActivityProvider = InstanceFactory.create(settingsActivityParam);
      // DoubleCheck caches the first result, so each module-made object is created at most once
      // per component, even if inject runs again.
      this.settingsDataProvider$app_cyvavanReleaseProvider = DoubleCheck.provider(SettingsModule_SettingsDataProvider$app_cyvavanReleaseFactory.create(settingsModuleParam));
      this.codesProvider = InstanceFactory.create(codes);
      this.userPreferencesProvider = InstanceFactory.create(userPreferences);
      // Order matters here. Each factory stores the provider references it receives at creation,
      // so codesProvider and userPreferencesProvider must already be assigned, and each later line
      // relies on the lines before it. Moving a line up would capture null.
      this.languageProvider$app_cyvavanReleaseProvider = DoubleCheck.provider(SettingsModule_LanguageProvider$app_cyvavanReleaseFactory.create(settingsModuleParam, codesProvider, userPreferencesProvider));
      this.factory$app_cyvavanReleaseProvider = DoubleCheck.provider(SettingsModule_Factory$app_cyvavanReleaseFactory.create(settingsModuleParam, settingsDataProvider$app_cyvavanReleaseProvider, languageProvider$app_cyvavanReleaseProvider));
      this.viewModel$app_cyvavanReleaseProvider = DoubleCheck.provider(SettingsModule_ViewModel$app_cyvavanReleaseFactory.create(settingsModuleParam, settingsActivityProvider, factory$app_cyvavanReleaseProvider));
      this.settingsAdapter$app_cyvavanReleaseProvider = DoubleCheck.provider(SettingsModule_SettingsAdapter$app_cyvavanReleaseFactory.create(settingsModuleParam));
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    /**
     * Fetching the view model first makes the first call build the data provider, the language
     * provider and the factory in turn; the adapter follows.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectViewModel(instance, viewModel$app_cyvavanReleaseProvider.get());
      SettingsActivity_MembersInjector.injectAdapter(instance, settingsAdapter$app_cyvavanReleaseProvider.get());
      return instance;
    }
  }
}
