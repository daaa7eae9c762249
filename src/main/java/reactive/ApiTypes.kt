package reactive

/**
 * The return types of the Rx service calls: the app's Single, Completable and Observable.
 */
typealias ApiSingle<T> = z7.l_2<T>
typealias ApiCompletable = z7.b_2
typealias ApiObservable<T> = z7.h_2<T>
