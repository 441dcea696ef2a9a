/*
 * Creates a new ConfigBuilder, runs the block with it as receiver, then returns its toConfig
 * result.
 */
package errors

import config.Config
import config.ConfigBuilder

fun build(block: ConfigBuilder.() -> Unit): Config {
    val builder = ConfigBuilder()
    builder.block()
    return builder.toConfig()
}
