package callbacks2

/**
 * A screen that is not a BaseFragment but is tracked as one.
 */
interface ScreenTrackable
