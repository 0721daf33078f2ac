/*
 * Allocates objects through a static method that takes the class and a fixed int, after the same
 * instantiability check as the other allocators.
 */
package app.alloc;

import reflection.NonInstantiableChecker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class IntArgMethodAllocator extends Allocator {
    
    public final Method method;
    
    public final int argument;
    
    /**
     * The parameters come in the order argument, then method, which is the reverse of the field
     * order.
     */
    public IntArgMethodAllocator(int argument, Method method) {
        this.method = method;
        this.argument = argument;
    }
    
    @Override
    public final Object allocate(Class cls) throws IllegalAccessException, InvocationTargetException {
        String errMessage;
        if ((errMessage = NonInstantiableChecker.checkInstantiable(cls)) != null)
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + errMessage);
        // The null receiver relies on the method being static, and invoke boxes the stored int on
        // every call.
        return method.invoke(null, cls, argument);
    }
}
