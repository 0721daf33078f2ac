package analytics

/** A one-entry event parameter map. */
fun pair(key: String, value: Any?): Map<String, Any?> = mapOf(key to value)
