/*
 * Allocates instances of a class by reflectively calling a stored method on a stored receiver,
 * after rejecting any class that the instantiability check reports on.
 */
package app.alloc;

import reflection.NonInstantiableChecker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class InstanceMethodAllocator extends Allocator {
    
    public final Method method;
    
    public final Object receiver;
    
    public InstanceMethodAllocator(Method method, Object receiver) {
        this.method = method;
        this.receiver = receiver;
    }
    
    @Override
    public final Object allocate(Class cls) throws IllegalAccessException, InvocationTargetException {
        String errMessage;
        // A non-null message from the checker means cls cannot be instantiated, and this raises an
        // AssertionError rather than a checked exception.
        if ((errMessage = NonInstantiableChecker.checkInstantiable(cls)) != null)
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + errMessage);
        // The method receives cls as its only argument, and its return value is the new object.
        return method.invoke(receiver, cls);
    }
}
