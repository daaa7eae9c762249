/*
 * Dagger scope kept at runtime: each component carrying it holds one instance per scoped binding.
 */
package com.cyvavan.app.core.dependency.scopes

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
