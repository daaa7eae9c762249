package async

/** The result of an `...Async` service call: the answer, awaited in a coroutine. */
typealias DeferredResult<T> = kotlinx.coroutines.Deferred<T>
