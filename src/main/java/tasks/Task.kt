package tasks

/** The app's name for com.google.android.gms.tasks.Task (ErrorReporter). */
typealias Task<TResult> = com.google.android.gms.tasks.Task<TResult>
