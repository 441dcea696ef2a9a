package app.navigation.action

/** A destination inside the team action sheet's navigation. */
interface ActionRoute
