/*
 * Callback run with an Integer whose value it ignores; it acts on its stored page instead. Kind 0
 * passes a RenderPageTask for that page, with the renderer's scope, to D6.G_2.w and then sends
 * Unit to renderChannel. Any other kind passes a ClearPageTask the same way.
 */
package pdf.render;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import hpoa.client.PageRenderer;

public final class PageRenderAction implements Function1 {
    public final int kind;
    public final PageRenderer owner;
    public final int pageNum;

    public PageRenderAction(PageRenderer pageRenderer, int pageNum, int kind) {
        this.kind = kind;
        this.owner = pageRenderer;
        this.pageNum = pageNum;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        ((Integer) obj).intValue();
        switch (kind) {
            case 0:
                PageRenderer pageRenderer = this.owner;
                D6.G_2.w((CoroutineScope) pageRenderer.scope, null, null, new RenderPageTask(pageRenderer, this.pageNum, null), 3);
                ((G6.D_2) pageRenderer.renderChannel).m(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                PageRenderer pageRenderer2 = this.owner;
                D6.G_2.w((CoroutineScope) pageRenderer2.scope, null, null, new ClearPageTask(pageRenderer2, this.pageNum, null), 3);
                return Unit.INSTANCE;
        }
    }
}
