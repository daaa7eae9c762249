package com.cyvavan.app.core.dependency.scopes

import javax.inject.Scope

/**
 * One instance for the lifetime of a feature's component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FeatureScope
