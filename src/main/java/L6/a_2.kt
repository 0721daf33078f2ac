/*
 * Registers a time-based clause: a time value of zero or less sets the instance's result field to
 * Unit at once. Any larger value wraps the instance and clause in a SelectOnTimeout, passes it
 * with the time to the object derived from the instance's context, and keeps what that call
 * returns.
 */
package L6

import D6.G_2
import app.select.SelectOnTimeout
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

class a_2 : FunctionReferenceImpl(3, b_2::class.java, "register", "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0), Function3<b_2, f_2<*>, Any?, Unit> {
    companion object {
        @JvmField
        val i = a_2()
    }

    override fun invoke(
        clause: b_2,
        instance: f_2<*>,
        ignored: Any?
    ) {
        val implementation = instance as e_2<*>
        val timeMillis = clause.a
        // Zero and negative values both return here, so no SelectOnTimeout is built and field c is
        // left unchanged.
        if (timeMillis <= 0L) {
            implementation.e = Unit
            return
        }
        val selectOnTimeout = SelectOnTimeout(instance, clause, 5, false)
        val context = implementation.a
        implementation.c = G_2.o(context)
            .N(timeMillis, selectOnTimeout, context)
    }
}
