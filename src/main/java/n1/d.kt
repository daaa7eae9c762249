package n1

/**
 * com.apollographql.apollo3.api.Adapters (the built-in adapters' file facade) under its R8 name.
 * The app only imports it; its built-in adapters are on the real facade.
 */
object d
