package h0

/** androidx.navigation.NavController under its R8 name (assigned from NavHostFragment.navController). */
typealias o_2 = androidx.navigation.NavController

/** NavController.popBackStack() under its R8 name. */
fun o_2.Z(): Boolean = popBackStack()
