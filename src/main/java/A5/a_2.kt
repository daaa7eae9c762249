package A5

import com.google.firebase.Firebase

/** com.google.firebase.ktx.Firebase under its R8 name: `a` is the Firebase object. */
object a_2 {
    @JvmField
    val a: Firebase = Firebase
}
