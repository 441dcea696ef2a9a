/*
 * Wraps one reason text in an object with a single reason field.
 */
package app.obronix.model

class ReasonData(val reason: String)
