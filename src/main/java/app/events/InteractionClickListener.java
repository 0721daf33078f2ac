/*
 * Click listener that first logs an interaction through EventLogger with its fixed element name,
 * params and screen. It then passes the clicked view to the stored action. The view is checked for
 * null only after the interaction has been logged.
 */
package app.events;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class InteractionClickListener implements View.OnClickListener {
    public final EventLogger logger;
    public final String elementName;
    public final Screen screen;
    public final Map params;
    public final Function1 action;

    public InteractionClickListener(EventLogger logger, String str, Screen screen, Map map, Function1 function1) {
        this.logger = logger;
        this.elementName = str;
        this.screen = screen;
        this.params = map;
        this.action = function1;
    }

    @Override
    public final void onClick(View view) {
        logger.logInteraction(elementName, params,screen);
        Intrinsics.checkNotNull(view);
        this.action.invoke(view);
    }
}
