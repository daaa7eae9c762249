package J2

import com.github.mikephil.charting.data.PieDataSet

/**
 * com.github.mikephil.charting.data.PieDataSet under its R8 name. It keeps the given list, so
 * entries added to it afterwards belong to the set.
 */
class g_2(values: List<h_2>, label: String) : PieDataSet(values, label) {
    /** setColor(color) */
    fun i0(color: Int) = setColor(color)

    /** setColors(colors) */
    fun j0(colors: List<Int>) = setColors(colors)

    /** setDrawValues(enabled) */
    fun k0(enabled: Boolean) = setDrawValues(enabled)

    /** setSliceSpace(spaceDp) */
    fun q0(spaceDp: Float) = setSliceSpace(spaceDp)
}
