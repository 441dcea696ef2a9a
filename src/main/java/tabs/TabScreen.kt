package tabs

/** Marks a fragment shown as one tab of a tabbed screen. */
interface TabScreen
