package ea

import android.app.Activity
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

/** net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent under its R8 name. */
object b_2 {
    /** KeyboardVisibilityEvent.setEventListener(activity, listener); unregistered with the activity. */
    @JvmStatic
    fun e(activity: Activity, listener: (isVisible: Boolean) -> Unit) =
        KeyboardVisibilityEvent.setEventListener(activity, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) = listener(isOpen)
        })
}
