/*
 * Supplies a GraphConfigurationAdapter from the module's adapter method, which takes no inputs.
 * get() builds through the module on every call, but the screen component caches the result with
 * DoubleCheck, so one component yields one adapter.
 */
package com.cyvavan.app.features.graphconfiguration.dependency;

import com.cyvavan.app.features.graphconfiguration.list.GraphConfigurationAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GraphConfigurationModule_Adapter$app_cyvavanReleaseFactory implements Factory<GraphConfigurationAdapter> {
  private final GraphConfigurationModule module;

  public GraphConfigurationModule_Adapter$app_cyvavanReleaseFactory(
      GraphConfigurationModule module) {
    this.module = module;
  }

  @Override
  public GraphConfigurationAdapter get() {
    return adapter$app_cyvavanRelease(module);
  }

  public static GraphConfigurationAdapter adapter$app_cyvavanRelease(
      GraphConfigurationModule instance) {
    // A null adapter from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.adapter$app_cyvavanRelease());
  }

  public static GraphConfigurationModule_Adapter$app_cyvavanReleaseFactory create(
      GraphConfigurationModule module) {
    return new GraphConfigurationModule_Adapter$app_cyvavanReleaseFactory(module);
  }
}
