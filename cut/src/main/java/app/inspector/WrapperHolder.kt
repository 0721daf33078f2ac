/*
 * Holds a kind number, u5_kind, and three untyped slots whose contents depend on that kind, and
 * each method casts the slots to what its kind stores. The PDF constructor sets kind 1 with a
 * document, a synchronized page map and two mutexes. The build method checks AES-GCM parameters,
 * key bytes and an optional ID, then picks an output prefix. The drawable lookup reads a typed
 * array and a context, clone copies kind 8 holders item by item, and toString prints kind 2
 * holders as a name followed by a braced list of values.
 */
import android.os.DeadObjectException
import android.os.RemoteException
import android.view.Choreographer
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ServiceLifecycleDispatcher
    constructor(pdfDocument: PdfDocument) {
        u5_kind = 1
        u5_value1 = pdfDocument
        // Collections.synchronizedMap serializes each single call on the map, but a sequence of
        // calls is not atomic as a whole.
        u5_value2 = Collections.synchronizedMap(HashMap<Int, List<*>>())
        // Two mutexes stripe the per-page locks in getPageContent.
        u5_value3 = Array(2) { Mutex() }
    }

    @Throws(GeneralSecurityException::class)
    fun build(): AesGcmKey {
        val parameters = u5_value1 as AesGcmParameters?
        if (parameters != null) {
            // Here u5_value2 is read as key material, and the size of its b_3 bytes is compared
            // against keySizeBytes.
            val keyBytes = u5_value2 as O6.k?
            if (keyBytes != null) {
                val keySize = (keyBytes.b_3 as Bytes).size()
                // Size is checked before the ID rules, so a wrong-length key fails with "Key size
                // mismatch" even when the ID is also wrong.
                if (parameters.keySizeBytes != keySize) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val idRequirement = u5_value3 as Int?
                if (parameters.hasIdRequirement() && idRequirement == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (!parameters.hasIdRequirement() && idRequirement != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val variant = parameters.variant
                val outputPrefix: Bytes
                // Only NO_PREFIX, CRUNCHY and TINK get a prefix. Any other variant throws
                // IllegalStateException, and only after all the GeneralSecurityException checks
                // have passed.
                if (variant == AesGcmParameters.Variant.NO_PREFIX) {
                    outputPrefix = OutputPrefixUtil.EMPTY_PREFIX
                } else if (variant == AesGcmParameters.Variant.CRUNCHY) {
                    // The non-null assertion relies on the checks above: a prefix variant with an
                    // ID requirement already threw if the ID was missing.
                    outputPrefix = OutputPrefixUtil.getLegacyOutputPrefix(idRequirement!!)
                } else {
                    if (variant != AesGcmParameters.Variant.TINK) {
                        throw IllegalStateException("Unknown AesGcmParameters.Variant: " + parameters.variant)
                    }
                    outputPrefix = OutputPrefixUtil.getTinkOutputPrefix(idRequirement!!)
                }
                return AesGcmKey(parameters, keyBytes, outputPrefix, idRequirement)
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    // Returns the drawable only if the drawable manager already knows the resource.
    @SuppressLint("RestrictedApi")
    fun getCachedDrawable(index: Int): Drawable? {
        val typedArray = u5_value2 as TypedArray
        if (typedArray.hasValue(index)) {
            // getResourceId gives the default 0 when the entry holds no resource, and 0 is the
            // null resource id, so that case also returns null.
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val context = u5_value1 as Context
                return AppCompatDrawableManager.get().getDrawable(context, resourceId, true)
            }
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(CloneNotSupportedException::class)
    fun clone(): Any {
        // Only kind 8 can be cloned. The copy clones every list item instead of sharing it.
        when (u5_kind) {
            8 -> {
                val copy = (u5_value1 as com.google.android.gms.internal.measurement.c_2).clone()
                    as com.google.android.gms.internal.measurement.c_2
                // The result starts as a kind 8 holder, and its three slots are then filled with
                // clones, so no top-level object is shared with the original.
                val result = WrapperHolder(8)
                result.u5_value1 = copy
                result.u5_value2 = copy.clone() as com.google.android.gms.internal.measurement.c_2
                result.u5_value3 = ArrayList<com.google.android.gms.internal.measurement.c_2>()
                for (item in u5_value3 as ArrayList<com.google.android.gms.internal.measurement.c_2>) {
                    (result.u5_value3 as ArrayList<com.google.android.gms.internal.measurement.c_2>)
                        .add(item.clone() as com.google.android.gms.internal.measurement.c_2)
                }
                return result
            }
            else -> throw CloneNotSupportedException()
        }
    }

    override fun toString(): String {
        // Kinds other than 2 fall back to the default Object text.
        when (u5_kind) {
            2 -> {
                val builder = StringBuilder(32)
                builder.append(u5_value1 as String)
                builder.append('{')
                // The node in u5_value2 is a placeholder. Printing starts with its successor.
                var holder = (u5_value2 as M1.e_2).c as M1.e_2?
                var separator = ""
                // For name Foo with values 1 and then null, the output is Foo{1, null}. The
                // separator is empty before the first value and ", " after it.
                while (holder != null) {
                    val value = holder.b
                    builder.append(separator)
                    if (value != null && value.javaClass.isArray) {
                        // Let deepToString format the array, then strip the outer brackets.
                        val text = Arrays.deepToString(arrayOf(value))
                        // For a value [1, 2], the text is "[[1, 2]]", and this appends "[1, 2]".
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    holder = holder.c as M1.e_2?
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

