package q6

typealias FilterAdapter<T> = adapters.FilterAdapter<T>
