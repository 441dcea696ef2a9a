package app.navigation

/** The project-time page's navigator: the projects navigator, which opens a worker's project time. */
typealias ProjectTimesNavigator = app.chart.format.SchedulingView
