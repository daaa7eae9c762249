package androidx.appcompat.widget

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/** androidx.appcompat.widget.AppCompatDrawableManager under its R8 name: `b()` is get(). */
class j_2 private constructor() {

    /** getDrawable(context, id); a missing drawable throws Resources.NotFoundException. */
    fun c(context: Context, @DrawableRes resId: Int): Drawable =
        checkNotNull(AppCompatResources.getDrawable(context, resId)) { "No drawable for id $resId" }

    companion object {
        private val INSTANCE = j_2()

        /** get() */
        @JvmStatic
        fun b(): j_2 = INSTANCE
    }
}
