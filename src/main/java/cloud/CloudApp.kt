package cloud

/** The app's name for com.google.firebase.FirebaseApp (ErrorReporter: `CloudApp.getInstance()`). */
typealias CloudApp = com.google.firebase.FirebaseApp
