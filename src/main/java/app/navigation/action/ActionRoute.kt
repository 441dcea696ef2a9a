package app.navigation.action

/**
 * A destination in the team sheets' navigation graphs (the create-team sheet, the team action
 * sheet); each route is a serializable class or object.
 */
interface ActionRoute
