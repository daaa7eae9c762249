/*
 * Two ways to style an MPAndroidChart pie. Both set the data and turn off touch, the description,
 * the legend and the extra offsets. The donut style also draws a hole of radius 85.
 */
package app.time

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData

fun PieChart.styleFlatPie(pieData: PieData)
{
    data = pieData
    isDrawHoleEnabled = false
    setTouchEnabled(false)
    description.isEnabled = false
    legend.isEnabled = false
    setExtraOffsets(0f, 0f, 0f, 0f)
}

fun PieChart.styleDonutPie(pieData: PieData)
{
    data = pieData
    isDrawHoleEnabled = true
    setTouchEnabled(false)
    description.isEnabled = false
    legend.isEnabled = false
    holeRadius = 85f
    setExtraOffsets(0f, 0f, 0f, 0f)
}
