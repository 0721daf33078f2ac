/*
 * Creates an asynchronous Handler on a given looper, whose messages are not held by sync barriers;
 * at object init one on the main looper is passed to E6.d_2, and any failure leaves mainDispatcher
 * null.
 */
package app.exec

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlers {
    const val DEFAULT_FLAGS = 0

    @Volatile
    private var choreographer: Choreographer? = null

    private val mainDispatcher = runCatching { E6.d_2(createMainHandler(Looper.getMainLooper()), false) }.getOrNull()

    fun createMainHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        return try {
            val ctor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            // The third argument true asks for async messages; without this constructor a plain,
            // synchronous Handler is returned.
            ctor.newInstance(looper, null, true)
        } catch (_: NoSuchMethodException) {
            Handler(looper)
        }
    }
}
