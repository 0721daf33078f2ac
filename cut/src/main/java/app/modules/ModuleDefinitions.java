/*
 * Holds many small two-argument functions, chosen by a case number, that cast their untyped
 * arguments to the types each case needs. Several cases treat the first argument as an accumulator
 * and the second as a context element: they test for, count, find, replace or install rh3
 * elements, and one merges a context with an element while keeping the interceptor outermost.
 * Other cases run PdfView selection-menu actions or build selection results that pair a link with
 * a text selection. Passing arguments of the wrong type fails with ClassCastException.
 */
import ads_mobile_sdk.rh3;
import android.graphics.PointF;
import androidx.pdf.view.PdfView;
import e6.Unit;
import f6.CollectionsKt;
import i6.CombinedContext;
import i6.ContinuationInterceptor;
import i6.EmptyCoroutineContext;
            case 0: {
                // Fold predicate: it stays true once any rh3 element has been seen, and is false
                // for a context without one.
                boolean haveSeenCopyableElement = ((Boolean) propertyResolverOrGroup).booleanValue();
                i6.f_2 contextElement = (i6.f_2) propertyPathSegment;
                // The OR short-circuits, so once the accumulator is true the element is not
                // inspected. For example, folding from false over [x, rh3, y] gives false, true,
                // true.
                return haveSeenCopyableElement || (contextElement instanceof rh3);
            case 1: {
                CoroutineContext context = (CoroutineContext) propertyResolverOrGroup;
                i6.f_2 contextElement = (i6.f_2) propertyPathSegment;
                // rh3 elements are swapped for a fresh rh3 and every other element is added
                // unchanged, so the result shares no rh3 instance with the source.
                return contextElement instanceof rh3 ? context.plus(new rh3()) : context.plus((CoroutineContext) contextElement);
            case 3: {
                if (element instanceof rh3) {
                    // The accumulator is a count until it has been replaced by an element
                    Integer boxedCount = propertyResolverOrGroup instanceof Integer ? (Integer) propertyResolverOrGroup : null;
                    // Folding from 0: the first rh3 replaces the count with that element, a second
                    // one gives 2 and a third gives 3. Elements that are not rh3 leave the
                    // accumulator unchanged.
                    int count = boxedCount != null ? boxedCount : 1;
                    return count == 0 ? element : count + 1;
                return propertyResolverOrGroup;
            case 4: {
                // Casting null to rh3 succeeds, so this search can start from a null accumulator.
                rh3 threadContext = (rh3) propertyResolverOrGroup;
                // The first rh3 found wins, and null means the context had none.
                return threadContext != null ? threadContext : element instanceof rh3 ? (rh3) element : null;
            case 5: {
                I6.w_2 state = (I6.w_2) propertyResolverOrGroup;
                if (element instanceof rh3) {
                    rh3 threadContext = (rh3) element;
                    // Stores the value rh3 returns at the same index in b, then stores the element
                    // in c. Both arrays need one slot per rh3 element, or the write past the end
                    // throws.
                    Object oldValue = threadContext.updateThreadContext(state.a);
                    // d is the next free slot and is advanced after each store, so successive rh3
                    // elements fill b and c in order. For example, with d = 1 the old value goes
                    // to b[1], d becomes 2 and c[1] gets the element.
                    int index = state.d;
                    state.b[index] = oldValue;
                    state.d = index + 1;
                    state.c[index] = threadContext;
                // The same state instance is returned, so every step of the fold writes into one
                // object.
                return state;
            case 6: {
                K0.k scope = (K0.k) propertyResolverOrGroup;
                PdfView pdfView = (PdfView) propertyPathSegment;
                Intrinsics.e(scope, "$this$DefaultSelectionMenuComponent");
                Intrinsics.e(pdfView, "pdfView");
                K0.f_2 selection = pdfView.getCurrentSelection();
                // Does nothing for an empty selection, or when the first item carries no a.
                if (selection != null) {
                    List items = selection.b();
                    v0.p_2 firstItem = items == null ? null : (v0.p_2) CollectionsKt.S(items);
                    if ((firstItem == null ? null : firstItem.a) != null) {
                        ((K0.h_2) scope).a();
                        pdfView.q();
                return Unit.a;
            case 7: {
                K0.k scope = (K0.k) propertyResolverOrGroup;
                PdfView pdfView = (PdfView) propertyPathSegment;
                Intrinsics.e(scope, "$this$DefaultSelectionMenuComponent");
                Intrinsics.e(pdfView, "pdfView");
                K0.f_2 selection = pdfView.getCurrentSelection();
                // Only an L0.a_2 selection dispatches an event, with its page number and a point
                // built from b and c.
                if (selection instanceof L0.a_2) {
                    L0.a_2 textLinkSelection = (L0.a_2) selection;
                    int pageNumber = textLinkSelection.a.a;
                    D0.d_2 linkTarget = textLinkSelection.a;
                    // Page number and coordinates both come from the one D0.d_2 held in the
                    // selection's a.
                    v0.o_2 event = new v0.o_2(pageNumber, new PointF(linkTarget.b, linkTarget.c));
                    pdfView.o(event);
                ((K0.h_2) scope).a();
                // Unlike case 6, scope.a and pdfView.d run for every selection, including null,
                // after any event has been dispatched.
                pdfView.d();
                return Unit.a;
            case 8: {
                D0.f_2 wrapper = (D0.f_2) propertyResolverOrGroup;
                L0.d_2 textSelection = (L0.d_2) propertyPathSegment;
                Intrinsics.e(wrapper, "externalLink");
                Intrinsics.e(textSelection, "textSelection");
                // Keeps the link's b and the selection's a and b together in one result.
                return new L0.b_2(wrapper.b, textSelection.a, textSelection.b);
            case 9: {
                D0.e_2 wrapper = (D0.e_2) propertyResolverOrGroup;
                L0.d_2 textSelection = (L0.d_2) propertyPathSegment;
                Intrinsics.e(wrapper, "goToLink");
                Intrinsics.e(textSelection, "textSelection");
                // Copies wrapper.b's four fields into a new D0.d_2 rather than sharing wrapper.b.
                D0.d_2 linkTarget = new D0.d_2(wrapper.b.a, wrapper.b.b, wrapper.b.c, wrapper.b.d);
                // Case 7 later reads a.a, a.b and a.c from this L0.a_2 to build its page event.
                return new L0.a_2(linkTarget, textSelection.a, textSelection.b);
            case 11: {
                CoroutineContext acc = (CoroutineContext) propertyResolverOrGroup;
                Intrinsics.e(acc, "acc");
                Intrinsics.e(element, "element");
                // Removing the element's key first lets the new element replace an old one with
                // the same key.
                CoroutineContext minusKey = acc.minusKey(element.getKey());
                EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.a;
                // The test is by identity against the shared EmptyCoroutineContext.a instance.
                if (minusKey == emptyCoroutineContext) {
                    // Nothing else is left, so the element alone is the whole context.
                    return element;
                // Keep the interceptor outermost so it is found quickly
                i6.d_2 interceptorKey = i6.d_2.a;
                ContinuationInterceptor interceptor = (ContinuationInterceptor) minusKey.get(interceptorKey);
                if (interceptor == null) {
                    // With no interceptor the new element goes outermost. For example, acc = [A]
                    // with element B gives CombinedContext(B, A).
                    return new CombinedContext(element, minusKey);
                CoroutineContext withoutInterceptor = minusKey.minusKey(interceptorKey);
                // When only the interceptor remained, the result is just the interceptor wrapping
                // the element.
                return withoutInterceptor == emptyCoroutineContext ? new CombinedContext(interceptor, (CoroutineContext) element) : new CombinedContext(interceptor, new CombinedContext(element, withoutInterceptor));
            }
            }
            }
            }
                }
                }
            }
            }
            }
            }
            }
            }
            }
            }
        }
    }
}
