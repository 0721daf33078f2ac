/*
 * Callback run with an Integer. Kind 0 sends Unit to the owner's renderChannel and ignores the
 * value, while any other kind sends the Integer itself to pageChannel.
 */
package pdf.render;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import hpoa.client.PageRenderer;

public final class PageStateAction implements Function1 {
    public final int kind;
    public final PageRenderer owner;

    public PageStateAction(PageRenderer pageRenderer, int kind) {
        this.kind = kind;
        this.owner = pageRenderer;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Integer integer = (Integer) obj;
        // Unboxing throws NullPointerException for a null argument before either branch runs.
        integer.intValue();
        switch (kind) {
            case 0:
                ((G6.D_2) this.owner.renderChannel).m(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((G6.D_2) this.owner.pageChannel).m(integer);
                return Unit.INSTANCE;
        }
    }
}
