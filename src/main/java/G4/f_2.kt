package G4

import android.content.Context
import com.google.firebase.FirebaseApp

/** com.google.firebase.FirebaseApp under its R8 name. */
object f_2 {
    /** FirebaseApp.initializeApp(context) */
    @JvmStatic
    fun q(context: Context): FirebaseApp = FirebaseApp.initializeApp(context)
}
