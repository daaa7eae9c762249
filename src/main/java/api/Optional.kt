package api

/**
 * Apollo's Optional, under the package name the app's GraphQL input types imported it from.
 */
typealias Optional<V> = com.apollographql.apollo3.api.Optional<V>
