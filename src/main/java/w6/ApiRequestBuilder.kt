package w6

typealias ApiRequestBuilder = api.ApiRequestBuilder
