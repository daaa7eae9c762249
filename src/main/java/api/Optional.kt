package api

/**
 * Apollo's Optional, under the package name the app's GraphQL input types imported it from; n1.y_2
 * makes values of this same type.
 */
typealias Optional<V> = com.apollographql.apollo3.api.Optional<V>
