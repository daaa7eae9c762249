package items

import app.ui.items.ViolationPieChartItem

/** A tap on one day's chart of the violation graphs: the chart item tapped. */
typealias ViolationGraphEvent = ViolationPieChartItem
