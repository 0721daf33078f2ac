/*
 * Resolves a value by taking capture group 1 of the first ValuePatterns.pattern match in
 * getValue(), which defaults to null.
 */
package app.ads2

interface ValueResolver {

    fun getValue(): Any? = null

    suspend fun fetchValue(): Any?

    suspend fun fetchAlternateValue(): Any?

    companion object {
        suspend fun resolveValue(resolver: ValueResolver): String? {
            // A value that is not a String throws ClassCastException here.
            val value = resolver.getValue() as String?
            val matchResult = value?.let { ValuePatterns.pattern.find(it) }
            return matchResult?.groupValues?.get(1)
        }
    }

}
