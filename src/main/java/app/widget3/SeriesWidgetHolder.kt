package app.widget3

import data.series.SeriesWidgetDaoImpl

class SeriesWidgetHolder(
    val seriesWidgetDao: SeriesWidgetDaoImpl
)
