package network

/** The HTTP answer of a service call, body and status. */
typealias NetworkResponse<T> = retrofit2.Response<T>
