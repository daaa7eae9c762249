package api

/**
 * Apollo's Optional, under the package name the app's GraphQL input types import it from; one
 * type with n1.y_2, whose values the view models put into those inputs.
 */
typealias Optional<V> = n1.y_2<V>
