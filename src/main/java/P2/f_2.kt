package P2

import android.content.Context
import com.github.mikephil.charting.utils.Utils

/** com.github.mikephil.charting.utils.Utils under its R8 name. */
object f_2 {
    /** Utils.init(context) */
    @JvmStatic
    fun t(context: Context) = Utils.init(context)
}
