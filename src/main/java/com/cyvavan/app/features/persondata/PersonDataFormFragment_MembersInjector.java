/*
 * Sets the form fragment's paymentsRouter field from a provider: injectMembers pulls a router on
 * each call, while the static injectPaymentsRouter takes a router a component already holds.
 */
package com.cyvavan.app.features.persondata;

import com.cyvavan.app.features.payments.PaymentsRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonDataFormFragment_MembersInjector implements MembersInjector<PersonDataFormFragment> {
  private final Provider<PaymentsRouter> paymentsRouterProvider;

  public PersonDataFormFragment_MembersInjector(Provider<PaymentsRouter> paymentsRouterProvider) {
    this.paymentsRouterProvider = paymentsRouterProvider;
  }

  public static MembersInjector<PersonDataFormFragment> create(
      Provider<PaymentsRouter> paymentsRouterProvider) {
    return new PersonDataFormFragment_MembersInjector(paymentsRouterProvider);
  }

  public static void injectPaymentsRouter(PersonDataFormFragment instance,
      PaymentsRouter paymentsRouter) {
    // Writes the field directly, so it must stay non-private and visible from this package; no
    // null check is made here.
    instance.paymentsRouter = paymentsRouter;
  }

  @Override
  public void injectMembers(PersonDataFormFragment instance) {
    // The provider is read on every injection, so two fragments share a router only if the
    // provider itself caches one.
    injectPaymentsRouter(instance, paymentsRouterProvider.get());
  }
}
