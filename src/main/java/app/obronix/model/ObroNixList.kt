/*
 * Wraps a list of ObroNixRequest values in a single allocations property.
 */
package app.obronix.model

class ObroNixList(val allocations: List<ObroNixRequest>)
