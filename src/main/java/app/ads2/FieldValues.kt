@file:JvmName("FieldValues")

package app.ads2

import app.export2.AppField
import app.export2.AppValue
import app.export2.EmptyValue
import app.export2.NumValue
import app.export2.StrValue

/** A text cell, or EmptyValue for null or empty text (FilterMapper). */
fun AppField.Companion.strValue(value: String?): AppValue =
    if (value.isNullOrEmpty()) EmptyValue.INSTANCE else StrValue(value)

/** A number cell, or EmptyValue for null (FilterMapper). */
fun AppField.Companion.numValue(value: Long?): AppValue =
    if (value == null) EmptyValue.INSTANCE else NumValue(value)
