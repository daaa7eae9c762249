package functions

/** The app's name for com.google.firebase.functions.FirebaseFunctions (ErrorReporter). */
typealias CloudFunctions = com.google.firebase.functions.FirebaseFunctions
