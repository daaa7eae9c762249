/*
 * Builds the per-screen ChangePasswordComponent from an existing ChangePasswordApiComponent and
 * the ChangePasswordActivity it will fill. create(...) null-checks both, makes a new
 * ChangePasswordModule and builds the impl. The impl's initialize() wires providers in order: API
 * provider, view model factory, activity, view model, then adapter and item decoration manager.
 * inject(activity) resolves the cached view model, adapter and manager and writes them into the
 * activity through the static methods of ChangePasswordActivity_MembersInjector. All four
 * module-backed values are created lazily on first inject and then reused for the life of that
 * component.
 */
package com.cyvavan.app.features.changepassword.dependency;

import com.cyvavan.app.core.list.decoration.ItemDecorationManager;
import com.cyvavan.app.features.changepassword.ChangePasswordActivity;
import com.cyvavan.app.features.changepassword.ChangePasswordActivity_MembersInjector;
import com.cyvavan.app.features.changepassword.ChangePasswordViewModel;
import com.cyvavan.app.features.changepassword.api.dependency.ChangePasswordApiComponent;
import com.cyvavan.app.features.changepassword.api.provider.IChangePasswordProvider;
import com.cyvavan.app.features.changepassword.list.ChangePasswordAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerChangePasswordComponent {
  private DaggerChangePasswordComponent() {
  }

  public static ChangePasswordComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements ChangePasswordComponent.Factory {
    @Override
    public ChangePasswordComponent create(ChangePasswordApiComponent changePasswordApiComponent,
        ChangePasswordActivity activity) {
      // Checking here reports a missing API component or activity when the component is made, not
      // later during injection.
      Preconditions.checkNotNull(changePasswordApiComponent);
      Preconditions.checkNotNull(activity);
      // Every call gets its own module and impl, so the view model, adapter and manager caches
      // start empty for each component. Only what the API component caches can be common to two
      // components built on it.
      return new ChangePasswordComponentImpl(new ChangePasswordModule(), changePasswordApiComponent, activity);
    }
  }

  private static final class ChangePasswordComponentImpl implements ChangePasswordComponent {
    private final ChangePasswordComponentImpl changePasswordComponentImpl = this;

    /**
     * Not cached here; caching of the IChangePasswordProvider is left to the API component, and
     * only the cached factory below reads this provider.
     */
    private Provider<IChangePasswordProvider> getChangePasswordProcessProvider;

    private Provider<ChangePasswordViewModel.Factory> factory$app_cyvavanReleaseProvider;

    private Provider<ChangePasswordActivity> activityProvider;

    private Provider<ChangePasswordViewModel> viewModel$app_cyvavanReleaseProvider;

    private Provider<ChangePasswordAdapter> adapter$app_cyvavanReleaseProvider;

    private Provider<ItemDecorationManager> itemDecorationManager$app_cyvavanReleaseProvider;

    private ChangePasswordComponentImpl(ChangePasswordModule changePasswordModuleParam,
        ChangePasswordApiComponent changePasswordApiComponentParam,
        ChangePasswordActivity activityParam) {

      initialize(changePasswordModuleParam, changePasswordApiComponentParam, activityParam);

    }

    /**
     * Each create(...) captures the provider fields as they are when it runs, so a field must be
     * assigned before the line that passes it on. Reordering the factory and view model lines
     * would capture null and fail at the first inject.
     */
    private void initialize(final ChangePasswordModule changePasswordModuleParam,
        final ChangePasswordApiComponent changePasswordApiComponentParam,
        final ChangePasswordActivity activityParam) {
      this.getChangePasswordProcessProvider = new GetChangePasswordProcessProvider(changePasswordApiComponentParam);
      this.factory$app_cyvavanReleaseProvider = DoubleCheck.provider(ChangePasswordModule_Factory$app_cyvavanReleaseFactory.create(changePasswordModuleParam, getChangePasswordProcessProvider));
      // Always returns the activity passed to create, so the view model is bound to that activity
      // even if inject is later called with a different one.
      this.activityProvider = InstanceFactory.create(activityParam);
      this.viewModel$app_cyvavanReleaseProvider = DoubleCheck.provider(ChangePasswordModule_ViewModel$app_cyvavanReleaseFactory.create(changePasswordModuleParam, factory$app_cyvavanReleaseProvider, activityProvider));
      this.adapter$app_cyvavanReleaseProvider = DoubleCheck.provider(ChangePasswordModule_Adapter$app_cyvavanReleaseFactory.create(changePasswordModuleParam));
      this.itemDecorationManager$app_cyvavanReleaseProvider = DoubleCheck.provider(ChangePasswordModule_ItemDecorationManager$app_cyvavanReleaseFactory.create(changePasswordModuleParam));
    }

    @Override
    public void inject(ChangePasswordActivity activity) {
      injectChangePasswordActivity(activity);
    }

    /**
     * Example: two inject calls on one component write the same view model, adapter and manager
     * both times, since each provider is a DoubleCheck. The view model is fetched first, so its
     * whole chain down to the API component resolves before the adapter is made. The instance is
     * returned, but inject ignores the return value.
     */
    private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
      ChangePasswordActivity_MembersInjector.injectViewModel(instance, viewModel$app_cyvavanReleaseProvider.get());
      ChangePasswordActivity_MembersInjector.injectAdapter(instance, adapter$app_cyvavanReleaseProvider.get());
      ChangePasswordActivity_MembersInjector.injectItemDecorationManager(instance, itemDecorationManager$app_cyvavanReleaseProvider.get());
      return instance;
    }

    private static final class GetChangePasswordProcessProvider implements Provider<IChangePasswordProvider> {
      private final ChangePasswordApiComponent changePasswordApiComponent;

      GetChangePasswordProcessProvider(ChangePasswordApiComponent changePasswordApiComponent) {
        this.changePasswordApiComponent = changePasswordApiComponent;
      }

      @Override
      public IChangePasswordProvider get() {
        // Calls the API component on every get(); a null result throws NullPointerException.
        return Preconditions.checkNotNullFromComponent(changePasswordApiComponent.getChangePasswordProcess());
      }
    }
  }
}
