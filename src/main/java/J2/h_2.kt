package J2

import com.github.mikephil.charting.data.PieEntry

/** com.github.mikephil.charting.data.PieEntry under its R8 name: `h_2(value)`. */
class h_2(value: Float) : PieEntry(value) {
    /** getValue() */
    fun h(): Float = value
}
