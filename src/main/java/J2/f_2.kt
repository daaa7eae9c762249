package J2

import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet

/** com.github.mikephil.charting.data.PieData under its R8 name: `f_2(dataSet)`. */
class f_2(dataSet: PieDataSet) : PieData(dataSet)
