/*
 * Builds the per-screen graph for a DeleteAccountActivity on top of a DeleteAccountApiComponent
 * and the activity itself, then fills the activity's fields through inject. initialize creates
 * providers in dependency order. The IDeleteAccountProvider comes from the API component, the view
 * model factory is built from it, and the activity instance follows. The view model is built from
 * activity and factory, and last come the adapter and item decoration manager, which need only the
 * module. The four module-backed providers are DoubleCheck-wrapped, so each component builds them
 * at most once and repeated inject calls receive the same objects.
 */
package com.cyvavan.app.features.deleteaccount.dependency;

import com.cyvavan.app.core.list.decoration.ItemDecorationManager;
import com.cyvavan.app.features.deleteaccount.DeleteAccountActivity;
import com.cyvavan.app.features.deleteaccount.DeleteAccountActivity_MembersInjector;
import com.cyvavan.app.features.deleteaccount.DeleteAccountViewModel;
import com.cyvavan.app.features.deleteaccount.api.dependency.DeleteAccountApiComponent;
import com.cyvavan.app.features.deleteaccount.api.providers.IDeleteAccountProvider;
import com.cyvavan.app.features.deleteaccount.list.DeleteAccountAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerDeleteAccountComponent {
  private DaggerDeleteAccountComponent() {
  }

  public static DeleteAccountComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements DeleteAccountComponent.Factory {
    @Override
    public DeleteAccountComponent create(DeleteAccountApiComponent deleteAccountApiComponent,
        DeleteAccountActivity activity) {
      // Nulls are rejected here, before any provider exists.
      Preconditions.checkNotNull(deleteAccountApiComponent);
      Preconditions.checkNotNull(activity);
      // A new DeleteAccountModule is made per call, so two components never share a module
      // instance.
      return new DeleteAccountComponentImpl(new DeleteAccountModule(), deleteAccountApiComponent, activity);
    }
  }

  private static final class DeleteAccountComponentImpl implements DeleteAccountComponent {
    private final DeleteAccountComponentImpl deleteAccountComponentImpl = this;

    private Provider<IDeleteAccountProvider> getProvider;

    private Provider<DeleteAccountViewModel.Factory> factory$app_cyvavanReleaseProvider;

    private Provider<DeleteAccountActivity> activityProvider;

    private Provider<DeleteAccountViewModel> viewModel$app_cyvavanReleaseProvider;

    private Provider<DeleteAccountAdapter> adapter$app_cyvavanReleaseProvider;

    private Provider<ItemDecorationManager> itemDecorationManager$app_cyvavanReleaseProvider;

    private DeleteAccountComponentImpl(DeleteAccountModule deleteAccountModuleParam,
        DeleteAccountApiComponent deleteAccountApiComponentParam,
        DeleteAccountActivity activityParam) {

      initialize(deleteAccountModuleParam, deleteAccountApiComponentParam, activityParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DeleteAccountModule deleteAccountModuleParam,
        final DeleteAccountApiComponent deleteAccountApiComponentParam,
        final DeleteAccountActivity activityParam) {
      // GetProviderProvider does not cache, but its only reader is the DoubleCheck-wrapped factory
      // provider below, so the API component's getProvider runs at most once per component.
      this.getProvider = new GetProviderProvider(deleteAccountApiComponentParam);
      this.factory$app_cyvavanReleaseProvider = DoubleCheck.provider(DeleteAccountModule_Factory$app_cyvavanReleaseFactory.create(deleteAccountModuleParam, getProvider));
      this.activityProvider = InstanceFactory.create(activityParam);
      // Must come after activityProvider and the factory provider because it is built from both;
      // placing it earlier would capture null fields.
      this.viewModel$app_cyvavanReleaseProvider = DoubleCheck.provider(DeleteAccountModule_ViewModel$app_cyvavanReleaseFactory.create(deleteAccountModuleParam, activityProvider, factory$app_cyvavanReleaseProvider));
      this.adapter$app_cyvavanReleaseProvider = DoubleCheck.provider(DeleteAccountModule_Adapter$app_cyvavanReleaseFactory.create(deleteAccountModuleParam));
      this.itemDecorationManager$app_cyvavanReleaseProvider = DoubleCheck.provider(DeleteAccountModule_ItemDecorationManager$app_cyvavanReleaseFactory.create(deleteAccountModuleParam));
    }

    @Override
    public void inject(DeleteAccountActivity activity) {
      // The instance returned by injectDeleteAccountActivity is not used here.
      injectDeleteAccountActivity(activity);
    }

    private DeleteAccountActivity injectDeleteAccountActivity(DeleteAccountActivity instance) {
      // The first viewModel get triggers the whole chain: view model, then view model factory,
      // then the API component's getProvider. Injecting the same or another activity twice through
      // one component sets the same view model, adapter and decoration manager objects both times.
      DeleteAccountActivity_MembersInjector.injectViewModel(instance, viewModel$app_cyvavanReleaseProvider.get());
      DeleteAccountActivity_MembersInjector.injectAdapter(instance, adapter$app_cyvavanReleaseProvider.get());
      DeleteAccountActivity_MembersInjector.injectItemDecorationManager(instance, itemDecorationManager$app_cyvavanReleaseProvider.get());
      return instance;
    }

    private static final class GetProviderProvider implements Provider<IDeleteAccountProvider> {
      private final DeleteAccountApiComponent deleteAccountApiComponent;

      GetProviderProvider(DeleteAccountApiComponent deleteAccountApiComponent) {
        this.deleteAccountApiComponent = deleteAccountApiComponent;
      }

      @Override
      public IDeleteAccountProvider get() {
        // Throws NullPointerException if the API component returns null.
        return Preconditions.checkNotNullFromComponent(deleteAccountApiComponent.getProvider());
      }
    }
  }
}
