/*
 * Saved frame for PageLoader.renderPage. On resume it keeps the result and calls renderPage again
 * with itself, and renderPage continues from label.
 */
package pdf.render;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RenderPageContinuation extends ContinuationImpl {
    // Fields: loader, result, label, taskOwner
    public final PageLoader loader;
    /**
     * The value the suspended call was resumed with.
     */
    public Object result;
    public int label;
    public PageLoader taskOwner;

    public RenderPageContinuation(PageLoader pageLoader, ContinuationImpl continuation) {
        super(continuation);
        this.loader = pageLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the state machine as resumed
        this.label |= 0x80000000;
        return PageLoader.renderPage(this.loader, this);
    }
}
