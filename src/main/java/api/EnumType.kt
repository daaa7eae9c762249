package api

typealias EnumType = com.apollographql.apollo3.api.EnumType
