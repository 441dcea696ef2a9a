package config

/**
 * Extra session-recording options a [settings2.ComponentSettings] may carry.
 */
class ComponentConfig
