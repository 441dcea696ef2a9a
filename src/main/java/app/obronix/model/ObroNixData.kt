/*
 * Wraps one list of ObroNixItem values; compares by reference, not content.
 */
package app.obronix.model

class ObroNixData (
    val cost_allocations: List<ObroNixItem>
)
