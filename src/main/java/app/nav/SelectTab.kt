package app.nav

/**
 * An event for changing the selected bottom navigation tab
 */
class SelectTab(val tab: BottomNavTab) : NavEvent()
