package disposables

typealias CompositeDisposable = io.reactivex.disposables.CompositeDisposable
