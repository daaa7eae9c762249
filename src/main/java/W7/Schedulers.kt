package W7

/** Half-decoded name: io.reactivex.schedulers.Schedulers in the shortened package. */
typealias Schedulers = io.reactivex.schedulers.Schedulers
