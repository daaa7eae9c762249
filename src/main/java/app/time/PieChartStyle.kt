package app.time

import J2.f_2

import com.github.mikephil.charting.charts.PieChart

fun PieChart.styleFlatPie(pieData: f_2)
{
    data = pieData
    isDrawHoleEnabled = false
    setTouchEnabled(false)
    description.isEnabled = false
    legend.isEnabled = false
    setExtraOffsets(0f, 0f, 0f, 0f)
}

/**
 * Same as the flat style, but with a hole of radius 85f.
 */
fun PieChart.styleDonutPie(pieData: f_2)
{
    data = pieData
    isDrawHoleEnabled = true
    setTouchEnabled(false)
    description.isEnabled = false
    legend.isEnabled = false
    holeRadius = 85f
    setExtraOffsets(0f, 0f, 0f, 0f)
}
