/*
 * Supplies an ItemDecorationManager by calling the module's no-argument itemDecorationManager
 * method. get() and the static helper do the same work, and the helper throws a
 * NullPointerException if the module returns null.
 */
package com.cyvavan.app.features.companydetails.dependency;

import com.cyvavan.app.core.list.decoration.ItemDecorationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompanyDetailsModule_ItemDecorationManager$app_cyvavanReleaseFactory implements Factory<ItemDecorationManager> {
  private final CompanyDetailsModule module;

  public CompanyDetailsModule_ItemDecorationManager$app_cyvavanReleaseFactory(
      CompanyDetailsModule module) {
    this.module = module;
  }

  @Override
  public ItemDecorationManager get() {
    // Builds a new manager on each call. The one-per-component behaviour comes from the
    // DoubleCheck wrapper around this factory.
    return itemDecorationManager$app_cyvavanRelease(module);
  }

  public static CompanyDetailsModule_ItemDecorationManager$app_cyvavanReleaseFactory create(
      CompanyDetailsModule module) {
    return new CompanyDetailsModule_ItemDecorationManager$app_cyvavanReleaseFactory(module);
  }

  public static ItemDecorationManager itemDecorationManager$app_cyvavanRelease(
      CompanyDetailsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.itemDecorationManager$app_cyvavanRelease());
  }
}
