package app.projects.ui

/*
 * The pending actions of a worker's project time screen: its own arguments, and the results of the
 * screens it opens (adding time; a time card's edit), under the names its view model registers them by.
 */

typealias PendingProjectTimeDetail = DateRangeKey

typealias LocationAccessResolver = TrueFlag

typealias ListParcels = ConstantTrueFlag
