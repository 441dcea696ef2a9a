package app.screen

/**
 * A screen that shows its own title.
 */
interface ScreenTitle
