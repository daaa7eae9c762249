/*
 * Supplies a CompanyDetailsAdapter by calling the module's adapter method, which takes no inputs.
 * The static helper throws if the module returns null.
 */
package com.cyvavan.app.features.companydetails.dependency;

import com.cyvavan.app.features.companydetails.list.CompanyDetailsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompanyDetailsModule_Adapter$app_cyvavanReleaseFactory implements Factory<CompanyDetailsAdapter> {
  private final CompanyDetailsModule module;

  public CompanyDetailsModule_Adapter$app_cyvavanReleaseFactory(CompanyDetailsModule module) {
    this.module = module;
  }

  @Override
  public CompanyDetailsAdapter get() {
    // Each get() calls into the module again. The component's DoubleCheck wrapper is what keeps
    // one adapter per component.
    return adapter$app_cyvavanRelease(module);
  }

  public static CompanyDetailsModule_Adapter$app_cyvavanReleaseFactory create(
      CompanyDetailsModule module) {
    return new CompanyDetailsModule_Adapter$app_cyvavanReleaseFactory(module);
  }

  public static CompanyDetailsAdapter adapter$app_cyvavanRelease(CompanyDetailsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.adapter$app_cyvavanRelease());
  }
}
