/*
 * Wires the person-data screen. The factory takes a PersonApiComponent, UserPreferences and the
 * PersonDataActivity. The component hands out a view model and a PaymentsRouter, either through
 * getters or by writing them into the activity and the form fragment. The repository comes from
 * the API component, and the preferences feed both the view model factory and the router. The view
 * model, its factory and the router are each built once per component, on first request.
 */
package com.cyvavan.app.features.persondata.dependency;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.payments.PaymentsRouter;
import com.cyvavan.app.features.persondata.PersonDataActivity;
import com.cyvavan.app.features.persondata.PersonDataActivity_MembersInjector;
import com.cyvavan.app.features.persondata.PersonDataFormFragment;
import com.cyvavan.app.features.persondata.PersonDataFormFragment_MembersInjector;
import com.cyvavan.app.features.persondata.PersonDataViewModel;
import com.cyvavan.app.features.persondata.api.dependency.PersonApiComponent;
import com.cyvavan.app.features.persondata.api.repository.PersonDataRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerPersonDataComponent {
  private DaggerPersonDataComponent() {
  }

  public static PersonDataComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements PersonDataComponent.Factory {
    @Override
    public PersonDataComponent create(PersonApiComponent personApiComponent,
        UserPreferences userPreferences, PersonDataActivity activity) {
      // All three arguments are checked here, so a null fails when the component is created, not
      // later when a binding is first used.
      Preconditions.checkNotNull(personApiComponent);
      Preconditions.checkNotNull(userPreferences);
      Preconditions.checkNotNull(activity);
      // Each component gets a new PersonDataModule; callers have no way to supply their own
      // module.
      return new PersonDataComponentImpl(new PersonDataModule(), personApiComponent, userPreferences, activity);
    }
  }

  private static final class PersonDataComponentImpl implements PersonDataComponent {
    private final PersonDataComponentImpl personDataComponentImpl = this;

    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<PersonDataActivity> personDataActivityProvider;

    private Provider<PersonDataRepository> getPersonDataRepositoryProvider;

    private Provider<PersonDataViewModel.Factory> personDataViewModelFactory$app_cyvavanReleaseProvider;

    private Provider<PersonDataViewModel> personDataViewModel$app_cyvavanReleaseProvider;

    private Provider<PaymentsRouter> paymentsRoutes$app_cyvavanReleaseProvider;

    private PersonDataComponentImpl(PersonDataModule personDataModuleParam,
        PersonApiComponent personApiComponentParam, UserPreferences userPreferencesParam,
        PersonDataActivity activityParam) {
      initialize(personDataModuleParam, personApiComponentParam, userPreferencesParam, activityParam);
    }

    private void initialize(final PersonDataModule personDataModuleParam,
        final PersonApiComponent personApiComponentParam,
        final UserPreferences userPreferencesParam, final PersonDataActivity activityParam) {
      // InstanceFactory wraps the given objects so they can feed factories as providers, returning
      // the same object on every get.
      this.userPreferencesProvider = InstanceFactory.create(userPreferencesParam);
      this.personDataActivityProvider = InstanceFactory.create(activityParam);
      // This provider is not wrapped in DoubleCheck; the API component's own cached repository is
      // what keeps a single instance.
      this.getPersonDataRepositoryProvider = new com.cyvavan.app.features.persondata.dependency.DaggerPersonDataComponent.PersonDataComponentImpl.GetPersonDataRepositoryProvider(personApiComponentParam);
      this.personDataViewModelFactory$app_cyvavanReleaseProvider = DoubleCheck.provider(PersonDataModule_PersonDataViewModelFactory$app_cyvavanReleaseFactory.create(personDataModuleParam, getPersonDataRepositoryProvider, userPreferencesProvider));
      // Both the view model and its factory are cached, so through this path the repository and
      // preferences are read at most once per component.
      this.personDataViewModel$app_cyvavanReleaseProvider = DoubleCheck.provider(PersonDataModule_PersonDataViewModel$app_cyvavanReleaseFactory.create(personDataModuleParam, personDataActivityProvider, personDataViewModelFactory$app_cyvavanReleaseProvider));
      // The router depends only on the preferences, so building it never touches the repository or
      // the view model.
      this.paymentsRoutes$app_cyvavanReleaseProvider = DoubleCheck.provider(PersonDataModule_PaymentsRoutes$app_cyvavanReleaseFactory.create(personDataModuleParam, userPreferencesProvider));
    }

    private PersonDataActivity injectPersonDataActivity(PersonDataActivity instance) {
      // Injecting the activity and calling getPersonDataViewModel hand out the same cached view
      // model.
      PersonDataActivity_MembersInjector.injectViewModel(instance, personDataViewModel$app_cyvavanReleaseProvider.get());
      return instance;
    }

    private PersonDataFormFragment injectPersonDataFormFragment(PersonDataFormFragment instance) {
      // Every fragment injected by one component receives the same router instance.
      PersonDataFormFragment_MembersInjector.injectPaymentsRouter(instance, paymentsRoutes$app_cyvavanReleaseProvider.get());
      return instance;
    }

    @Override
    public void inject(PersonDataActivity activity) {
      injectPersonDataActivity(activity);
    }

    @Override
    public void inject(PersonDataFormFragment fragment) {
      injectPersonDataFormFragment(fragment);
    }

    @Override
    public PersonDataViewModel getPersonDataViewModel() {
      return personDataViewModel$app_cyvavanReleaseProvider.get();
    }

    @Override
    public PaymentsRouter getPaymentsRouter() {
      return paymentsRoutes$app_cyvavanReleaseProvider.get();
    }

    private static final class GetPersonDataRepositoryProvider implements Provider<PersonDataRepository> {
      private final PersonApiComponent personApiComponent;

      GetPersonDataRepositoryProvider(PersonApiComponent personApiComponent) {
        this.personApiComponent = personApiComponent;
      }

      @Override
      public PersonDataRepository get() {
        // Called each time the view model factory is built; a null repository from the API
        // component throws here.
        return Preconditions.checkNotNullFromComponent(personApiComponent.getPersonDataRepository());
      }
    }
  }
}
