package C7

/** Half-decoded name: io.reactivex.android.schedulers.AndroidSchedulers in the shortened package. */
typealias AndroidSchedulers = io.reactivex.android.schedulers.AndroidSchedulers
