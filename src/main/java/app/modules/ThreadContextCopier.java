/*
 * Folds elements into an accumulated CoroutineContext, checking each rh3 element's key against the
 * context in refHolder: absent keys add the element, or a fresh rh3 when copyOnSplit is set;
 * present keys are removed there and replaced by a fresh rh3. Other elements pass through
 * unchanged.
 */
package app.modules;

import ads_mobile_sdk.rh3;

import i6.CoroutineContext;
import r6.Function2;

public final class ThreadContextCopier implements Function2 {
    public final s6.s_2 refHolder;
    public final boolean copyOnSplit;

    public ThreadContextCopier(s6.s_2 refHolder, boolean copyOnSplit) {
        this.refHolder = refHolder;
        this.copyOnSplit = copyOnSplit;
    }

    @Override
    public final Object invoke(Object accumulatedContext, Object element) {
        CoroutineContext currentContext = (CoroutineContext) accumulatedContext;
        i6.f_2 currentElement = (i6.f_2) element;
        if (!(currentElement instanceof rh3)) {
            return currentContext.plus((CoroutineContext) currentElement);
        }
        if (((CoroutineContext) this.refHolder.a).get(currentElement.getKey()) == null) {
            rh3 threadContextElement = (rh3) currentElement;
            rh3 copy = this.copyOnSplit ? new rh3() : threadContextElement;
            return currentContext.plus(copy);
        }
        s6.s_2 ref = this.refHolder;
        // This mutates the shared holder, so a later element with the same key takes the
        // absent-key branch.
        ref.a = ((CoroutineContext) ref.a).minusKey(currentElement.getKey());
        return currentContext.plus(new rh3());
    }
}
