/*
 * Builds the screen-level graph for one CompanyDetailsActivity and injects its fields. The factory
 * checks its four inputs and creates the implementation: the API component, the activity, the
 * countries list and the languages array. In initialize, the implementation wraps the plain inputs
 * in InstanceFactory and builds DoubleCheck providers for the language pairs, the view model
 * factory, the adapter and the decoration manager. inject then fills the activity's three fields.
 * Of those three, only the view model is not cached: it is requested from the module on every
 * inject call.
 */
package com.cyvavan.app.features.companydetails.dependency;

import kotlin.Pair;

import com.cyvavan.app.core.list.decoration.ItemDecorationManager;
import com.cyvavan.app.features.companydetails.CompanyDetailsActivity;
import com.cyvavan.app.features.companydetails.CompanyDetailsActivity_MembersInjector;
import com.cyvavan.app.features.companydetails.CompanyDetailsViewModel;
import com.cyvavan.app.features.companydetails.api.dependecy.CompanyDetailsApiComponent;
import com.cyvavan.app.features.companydetails.api.providers.ICompanyDetailsProvider;
import com.cyvavan.app.features.companydetails.list.CompanyDetailsAdapter;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerCompanyDetailsComponent {
  private DaggerCompanyDetailsComponent() {
  }

  public static CompanyDetailsComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements CompanyDetailsComponent.Factory {
    @Override
    public CompanyDetailsComponent create(CompanyDetailsApiComponent companyDetailsApiComponent,
        CompanyDetailsActivity activityParam, List<Pair<String, String>> countriesParam,
        String[] languagesParam) {
      // All four inputs are checked here, so a null fails at creation rather than at the first
      // inject.
      Preconditions.checkNotNull(companyDetailsApiComponent);
      Preconditions.checkNotNull(activityParam);
      Preconditions.checkNotNull(countriesParam);
      Preconditions.checkNotNull(languagesParam);
      return new CompanyDetailsComponentImpl(new CompanyDetailsModule(), companyDetailsApiComponent, activityParam, countriesParam, languagesParam);
    }
  }

  private static final class CompanyDetailsComponentImpl implements CompanyDetailsComponent {
    private final CompanyDetailsComponentImpl companyDetailsComponentImpl = this;

    private final CompanyDetailsModule companyDetailsModule;

    private final CompanyDetailsActivity activity;

    private Provider<ICompanyDetailsProvider> getCompanyDetailsProvider;

    private Provider<List<Pair<String, String>>> countriesProvider;

    private Provider<String[]> languagesProvider;

    private Provider<CompanyDetailsActivity> activityProvider;

    private Provider<List<Pair<String, String>>> languages$app_cyvavanReleaseProvider;

    private Provider<CompanyDetailsViewModel.Factory> factory$app_cyvavanReleaseProvider;

    private Provider<CompanyDetailsAdapter> adapter$app_cyvavanReleaseProvider;

    private Provider<ItemDecorationManager> itemDecorationManager$app_cyvavanReleaseProvider;

    private CompanyDetailsComponentImpl(CompanyDetailsModule companyDetailsModuleParam,
        CompanyDetailsApiComponent companyDetailsApiComponentParam,
        CompanyDetailsActivity activityParam, List<Pair<String, String>> countriesParam,
        String[] languagesParam) {

      this.companyDetailsModule = companyDetailsModuleParam;
      this.activity = activityParam;
      initialize(companyDetailsModuleParam, companyDetailsApiComponentParam, activityParam, countriesParam, languagesParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CompanyDetailsModule companyDetailsModuleParam,
        final CompanyDetailsApiComponent companyDetailsApiComponentParam,
        final CompanyDetailsActivity activityParam, final List<Pair<String, String>> countriesParam,
        final String[] languagesParam) {
      // Providers are created in dependency order: the plain inputs first, then the language
      // pairs, then the view model factory. The order matters because each create call stores the
      // Provider reference it is given at that moment.
      this.getCompanyDetailsProvider = new GetCompanyDetailsProviderProvider(companyDetailsApiComponentParam);
      this.countriesProvider = InstanceFactory.create(countriesParam);
      this.languagesProvider = InstanceFactory.create(languagesParam);
      this.activityProvider = InstanceFactory.create(activityParam);
      // The language pairs are computed from the array and the activity once, on first request,
      // and then reused.
      this.languages$app_cyvavanReleaseProvider = DoubleCheck.provider(CompanyDetailsModule_Languages$app_cyvavanReleaseFactory.create(companyDetailsModuleParam, languagesProvider, activityProvider));
      // Countries pass straight through from create, while languages go through the module's
      // languages method first. The resulting factory is built once and shared by every later view
      // model request.
      this.factory$app_cyvavanReleaseProvider = DoubleCheck.provider(CompanyDetailsModule_Factory$app_cyvavanReleaseFactory.create(companyDetailsModuleParam, getCompanyDetailsProvider, countriesProvider, languages$app_cyvavanReleaseProvider));
      this.adapter$app_cyvavanReleaseProvider = DoubleCheck.provider(CompanyDetailsModule_Adapter$app_cyvavanReleaseFactory.create(companyDetailsModuleParam));
      this.itemDecorationManager$app_cyvavanReleaseProvider = DoubleCheck.provider(CompanyDetailsModule_ItemDecorationManager$app_cyvavanReleaseFactory.create(companyDetailsModuleParam));
    }

    /**
     * Calls the module's static helper directly with the stored module and activity and the cached
     * factory. Nothing is cached here, so each inject asks the module for a view model again.
     */
    private CompanyDetailsViewModel companyDetailsViewModel() {
      return CompanyDetailsModule_ViewModel$app_cyvavanReleaseFactory.viewModel$app_cyvavanRelease(companyDetailsModule, activity, factory$app_cyvavanReleaseProvider.get());
    }

    @Override
    public void inject(CompanyDetailsActivity activity) {
      // Calling inject twice on the same activity overwrites all three fields. The adapter and
      // decoration manager stay the same objects, while the view model is requested anew.
      injectCompanyDetailsActivity(activity);
    }

    private CompanyDetailsActivity injectCompanyDetailsActivity(CompanyDetailsActivity instance) {
      // The view model is requested first, so on the first inject this step also builds the
      // language pairs and the view model factory.
      CompanyDetailsActivity_MembersInjector.injectViewModel(instance, companyDetailsViewModel());
      CompanyDetailsActivity_MembersInjector.injectAdapter(instance, adapter$app_cyvavanReleaseProvider.get());
      CompanyDetailsActivity_MembersInjector.injectItemDecorationManager(instance, itemDecorationManager$app_cyvavanReleaseProvider.get());
      return instance;
    }

    private static final class GetCompanyDetailsProviderProvider implements Provider<ICompanyDetailsProvider> {
      private final CompanyDetailsApiComponent companyDetailsApiComponent;

      GetCompanyDetailsProviderProvider(CompanyDetailsApiComponent companyDetailsApiComponentParam) {
        this.companyDetailsApiComponent = companyDetailsApiComponentParam;
      }

      @Override
      public ICompanyDetailsProvider get() {
        // Reads the provider from the API component on each call, where DoubleCheck keeps one
        // instance. A null return throws a NullPointerException.
        return Preconditions.checkNotNullFromComponent(companyDetailsApiComponent.getCompanyDetailsProvider());
      }
    }
  }
}
