/*
 * Aliases that forward to strValue and numValue, so null, and for text also the empty string,
 * becomes EmptyValue.
 */
@file:JvmName("ClientFactory")

package app.ads2

import app.export2.AppField
import app.export2.AppValue

/** The same cell helpers under the names LambdaDispatcher's field getters call. */
fun AppField.Companion.textOrEmpty(value: String?): AppValue = strValue(value)

fun AppField.Companion.numberOrEmpty(value: Long?): AppValue = numValue(value)
