package D7

/** Half-decoded name: io.reactivex.disposables.CompositeDisposable in the shortened package. */
typealias CompositeDisposable = io.reactivex.disposables.CompositeDisposable
