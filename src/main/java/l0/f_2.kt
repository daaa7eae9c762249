package l0

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

/** androidx.navigation.ui.NavigationUI under its R8 name. */
object f_2 {
    /** NavigationUI.setupWithNavController(toolbar, navController, configuration) */
    @JvmStatic
    fun a(toolbar: Toolbar, navController: NavController, configuration: AppBarConfiguration) =
        NavigationUI.setupWithNavController(toolbar, navController, configuration)
}
