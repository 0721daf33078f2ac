/*
 * Saved frame for PageLoader.loadPage. On resume it keeps the result and calls loadPage again with
 * itself, and loadPage continues from label.
 */
package pdf.render;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPageContinuation extends ContinuationImpl {
    // Fields: loader, result, label, taskOwner
    public final PageLoader loader;
    /**
     * The value the suspended call was resumed with.
     */
    public Object result;
    public int label;
    public PageLoader taskOwner;

    public LoadPageContinuation(PageLoader pageLoader, ContinuationImpl continuation) {
        super(continuation);
        this.loader = pageLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the state machine as resumed
        this.label |= 0x80000000;
        return PageLoader.loadPage(this.loader, this);
    }
}
