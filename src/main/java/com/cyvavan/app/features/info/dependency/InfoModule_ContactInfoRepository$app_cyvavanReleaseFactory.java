/*
 * Supplies a ContactInfoRepository by asking the module to build one from a ContactInfoService.
 * get() pulls a service from its provider on every call and passes it to the static helper, which
 * rejects a null module result; caching is left to whatever wraps this factory.
 */
package com.cyvavan.app.features.info.dependency;

import javax.inject.Provider;

import com.cyvavan.app.features.info.api.ContactInfoRepository;
import com.cyvavan.app.features.info.api.ContactInfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InfoModule_ContactInfoRepository$app_cyvavanReleaseFactory implements Factory<ContactInfoRepository> {
  private final InfoModule module;

  private final Provider<ContactInfoService> contactInfoServiceProvider;

  public InfoModule_ContactInfoRepository$app_cyvavanReleaseFactory(InfoModule module,
      Provider<ContactInfoService> contactInfoServiceProvider) {
    this.module = module;
    this.contactInfoServiceProvider = contactInfoServiceProvider;
  }

  @Override
  public ContactInfoRepository get() {
    // The module is asked for a new repository on each call; in the info component this factory
    // sits behind DoubleCheck, so there it runs once per component.
    return contactInfoRepository$app_cyvavanRelease(module, contactInfoServiceProvider.get());
  }

  public static InfoModule_ContactInfoRepository$app_cyvavanReleaseFactory create(
      InfoModule module, Provider<ContactInfoService> contactInfoServiceProvider) {
    return new InfoModule_ContactInfoRepository$app_cyvavanReleaseFactory(module, contactInfoServiceProvider);
  }

  /**
   * Lets a caller that already holds a ContactInfoService build the repository without a provider.
   * The module's result goes through checkNotNullFromProvides before it is returned.
   */
  public static ContactInfoRepository contactInfoRepository$app_cyvavanRelease(InfoModule instance,
      ContactInfoService contactInfoService) {
    return Preconditions.checkNotNullFromProvides(instance.contactInfoRepository$app_cyvavanRelease(contactInfoService));
  }
}
