package obronix

/** The wizard's steps name its view model by this name; it is WorkSiteSelectionViewModel. */
typealias CreateObroNixViewModel = WorkSiteSelectionViewModel
