package app.di4

/** A part that the app creates at start so that it follows the app's state from then on. */
interface AppStateListener
