/*
 * Produces a List of String pairs by passing a String array of languages and the activity to the
 * module's languages method. get() reads the array and the activity from their Providers on each
 * call and passes them to the static helper. The helper throws if the module returns null.
 */
package com.cyvavan.app.features.companydetails.dependency;

import javax.inject.Provider;

import kotlin.Pair;

import com.cyvavan.app.features.companydetails.CompanyDetailsActivity;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompanyDetailsModule_Languages$app_cyvavanReleaseFactory implements Factory<List<Pair<String, String>>> {
  private final CompanyDetailsModule module;

  private final Provider<String[]> languagesProvider;

  /**
   * The result is built with the activity as an input. DaggerCompanyDetailsComponent supplies the
   * same activity instance it was created with, through InstanceFactory.
   */
  private final Provider<CompanyDetailsActivity> activityProvider;

  public CompanyDetailsModule_Languages$app_cyvavanReleaseFactory(CompanyDetailsModule module,
      Provider<String[]> languagesProvider, Provider<CompanyDetailsActivity> activityProvider) {
    this.module = module;
    this.languagesProvider = languagesProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public List<Pair<String, String>> get() {
    return languages$app_cyvavanRelease(module, languagesProvider.get(), activityProvider.get());
  }

  public static CompanyDetailsModule_Languages$app_cyvavanReleaseFactory create(
      CompanyDetailsModule module, Provider<String[]> languagesProvider,
      Provider<CompanyDetailsActivity> activityProvider) {
    return new CompanyDetailsModule_Languages$app_cyvavanReleaseFactory(module, languagesProvider, activityProvider);
  }

  public static List<Pair<String, String>> languages$app_cyvavanRelease(
      CompanyDetailsModule instance, String[] languages, CompanyDetailsActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.languages$app_cyvavanRelease(languages, activity));
  }
}
