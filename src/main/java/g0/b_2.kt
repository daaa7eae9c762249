package g0

import androidx.multidex.MultiDexApplication

/** androidx.multidex.MultiDexApplication under its R8 name. */
open class b_2 : MultiDexApplication()
