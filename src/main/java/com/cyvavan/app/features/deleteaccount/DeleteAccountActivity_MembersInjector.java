/*
 * Fills three fields of a DeleteAccountActivity: the view model, the list adapter and the item
 * decoration manager. injectMembers asks each provider for one value per call and passes it to the
 * matching static setter. The setters are public and static so that a component holding its own
 * providers can inject directly, as DaggerDeleteAccountComponent does.
 */
package com.cyvavan.app.features.deleteaccount;

import com.cyvavan.app.core.list.decoration.ItemDecorationManager;
import com.cyvavan.app.features.deleteaccount.list.DeleteAccountAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAccountActivity_MembersInjector implements MembersInjector<DeleteAccountActivity> {
  private final Provider<DeleteAccountViewModel> viewModelProvider;

  private final Provider<DeleteAccountAdapter> adapterProvider;

  private final Provider<ItemDecorationManager> itemDecorationManagerProvider;

  public DeleteAccountActivity_MembersInjector(Provider<DeleteAccountViewModel> viewModelProvider,
      Provider<DeleteAccountAdapter> adapterProvider,
      Provider<ItemDecorationManager> itemDecorationManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.adapterProvider = adapterProvider;
    this.itemDecorationManagerProvider = itemDecorationManagerProvider;
  }

  public static MembersInjector<DeleteAccountActivity> create(
      Provider<DeleteAccountViewModel> viewModelProvider,
      Provider<DeleteAccountAdapter> adapterProvider,
      Provider<ItemDecorationManager> itemDecorationManagerProvider) {
    return new DeleteAccountActivity_MembersInjector(viewModelProvider, adapterProvider, itemDecorationManagerProvider);
  }

  @Override
  public void injectMembers(DeleteAccountActivity instance) {
    // Fields are set one after another, so if viewModelProvider.get() throws, the adapter and item
    // decoration manager stay unset; whether each get() returns a new or a shared object depends
    // on the providers given to create.
    injectViewModel(instance, viewModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectItemDecorationManager(instance, itemDecorationManagerProvider.get());
  }

  /**
   * Writes the field directly, so viewModel, adapter and itemDecorationManager must be non-private
   * fields of the activity that this package can reach.
   */
  public static void injectViewModel(DeleteAccountActivity instance, DeleteAccountViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAdapter(DeleteAccountActivity instance, DeleteAccountAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectItemDecorationManager(DeleteAccountActivity instance,
      ItemDecorationManager itemDecorationManager) {
    instance.itemDecorationManager = itemDecorationManager;
  }
}
