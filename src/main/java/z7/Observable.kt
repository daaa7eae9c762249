package z7

/** Half-decoded name: io.reactivex.Observable in the shortened package (SearchActivity). */
typealias Observable<T> = io.reactivex.Observable<T>
