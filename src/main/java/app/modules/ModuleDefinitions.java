package app.modules;

import ads_mobile_sdk.rh3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PointF;

import androidx.pdf.view.PdfView;

import app.analysis.AnalysisViewModel;
import app.analysis.AppListViewModel;
import app.analysis.InstalledAppsViewModel;
import app.analysis.ReportViewModel;
import app.analysis2.AnalysisReportRepository;
import app.analysis2.AnalysisSettingsStore;
import app.analysis2.AppsRepository;
import app.components.AppComponentsViewModel;
import app.events.EventLogger;
import app.permissions.PermissionsViewModel;

import B7.Scope;
import detail.DetailViewModel;
import e6.Unit;
import export.ExportModel;
import f6.CollectionsKt;
import i6.CombinedContext;
import i6.ContinuationInterceptor;
import i6.CoroutineContext;
import i6.EmptyCoroutineContext;
import r6.Function2;
import s6.Intrinsics;
import s6.Reflection;
import y7.ParametersHolder;

import com.teldavo.appinspector.model.database.AppsDatabase;

import icons.IconSaver;

import java.util.List;

// Shared two-argument lambda; kind selects the body: coroutine context folds,
// PDF selection menu actions, context merging and dependency definitions.
public final class ModuleDefinitions implements Function2 {
    /**
     * Chooses the body run by invoke; each instance keeps one kind for its whole life.
     */
    public final int kind;

    public ModuleDefinitions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object propertyResolverOrGroup, Object propertyPathSegment) {
        // Any kind of 28 or above falls through to the default dependency definition.
        switch (this.kind) {
            case 0: {
                // Fold predicate: it stays true once any rh3 element has been seen, and is false
                // for a context without one.
                boolean haveSeenCopyableElement = ((Boolean) propertyResolverOrGroup).booleanValue();
                i6.f_2 contextElement = (i6.f_2) propertyPathSegment;
                return haveSeenCopyableElement || (contextElement instanceof rh3);
            }
            case 1: {
                CoroutineContext context = (CoroutineContext) propertyResolverOrGroup;
                i6.f_2 contextElement = (i6.f_2) propertyPathSegment;
                // rh3 elements are swapped for a fresh rh3 and every other element is added
                // unchanged, so the result shares no rh3 instance with the source.
                return contextElement instanceof rh3 ? context.plus(new rh3()) : context.plus((CoroutineContext) contextElement);
            }
            case 2: {
                // Counts the elements and ignores the element argument.
                int count = ((Integer) propertyResolverOrGroup).intValue();
                return count + 1;
            }
            case 3: {
                i6.f_2 element = (i6.f_2) propertyPathSegment;
                if (element instanceof rh3) {
                    // The accumulator is a count until it has been replaced by an element
                    Integer boxedCount = propertyResolverOrGroup instanceof Integer ? (Integer) propertyResolverOrGroup : null;
                    // Folding from 0: the first rh3 replaces the count with that element, a second
                    // one gives 2 and a third gives 3. Elements that are not rh3 leave the
                    // accumulator unchanged.
                    int count = boxedCount != null ? boxedCount : 1;
                    return count == 0 ? element : count + 1;
                }
                return propertyResolverOrGroup;
            }
            case 4: {
                rh3 threadContext = (rh3) propertyResolverOrGroup;
                i6.f_2 element = (i6.f_2) propertyPathSegment;
                // The first rh3 found wins, and null means the context had none.
                return threadContext != null ? threadContext : element instanceof rh3 ? (rh3) element : null;
            }
            case 5: {
                I6.w_2 state = (I6.w_2) propertyResolverOrGroup;
                i6.f_2 element = (i6.f_2) propertyPathSegment;
                if (element instanceof rh3) {
                    rh3 threadContext = (rh3) element;
                    // Stores the value rh3 returns at the same index in b, then stores the element
                    // in c. Both arrays need one slot per rh3 element, or the write past the end
                    // throws.
                    Object oldValue = threadContext.updateThreadContext(state.a);
                    int index = state.d;
                    state.b[index] = oldValue;
                    state.d = index + 1;
                    state.c[index] = threadContext;
                }
                return state;
            }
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
                    }
                }
                return Unit.a;
            }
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
                    v0.o_2 event = new v0.o_2(pageNumber, new PointF(linkTarget.b, linkTarget.c));
                    pdfView.o(event);
                }
                ((K0.h_2) scope).a();
                pdfView.d();
                return Unit.a;
            }
            case 8: {
                D0.f_2 wrapper = (D0.f_2) propertyResolverOrGroup;
                L0.d_2 textSelection = (L0.d_2) propertyPathSegment;
                Intrinsics.e(wrapper, "externalLink");
                Intrinsics.e(textSelection, "textSelection");
                // Keeps the link's b and the selection's a and b together in one result.
                return new L0.b_2(wrapper.b, textSelection.a, textSelection.b);
            }
            case 9: {
                D0.e_2 wrapper = (D0.e_2) propertyResolverOrGroup;
                L0.d_2 textSelection = (L0.d_2) propertyPathSegment;
                Intrinsics.e(wrapper, "goToLink");
                Intrinsics.e(textSelection, "textSelection");
                // Copies wrapper.b's four fields into a new D0.d_2 rather than sharing wrapper.b.
                D0.d_2 linkTarget = new D0.d_2(wrapper.b.a, wrapper.b.b, wrapper.b.c, wrapper.b.d);
                return new L0.a_2(linkTarget, textSelection.a, textSelection.b);
            }
            case 10: {
                String str = (String) propertyResolverOrGroup;
                i6.f_2 element = (i6.f_2) propertyPathSegment;
                Intrinsics.e(str, "acc");
                Intrinsics.e(element, "element");
                // Joins elements with ", " and no leading separator: "" then A gives "A", and then
                // B gives "A, B".
                return str.length() == 0 ? element.toString() : str + ", " + element;
            }
            case 11: {
                CoroutineContext acc = (CoroutineContext) propertyResolverOrGroup;
                i6.f_2 element = (i6.f_2) propertyPathSegment;
                Intrinsics.e(acc, "acc");
                Intrinsics.e(element, "element");
                // Removing the element's key first lets the new element replace an old one with
                // the same key.
                CoroutineContext minusKey = acc.minusKey(element.getKey());
                EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.a;
                if (minusKey == emptyCoroutineContext) {
                    // Nothing else is left, so the element alone is the whole context.
                    return element;
                }
                // Keep the interceptor outermost so it is found quickly
                i6.d_2 interceptorKey = i6.d_2.a;
                ContinuationInterceptor interceptor = (ContinuationInterceptor) minusKey.get(interceptorKey);
                if (interceptor == null) {
                    return new CombinedContext(element, minusKey);
                }
                CoroutineContext withoutInterceptor = minusKey.minusKey(interceptorKey);
                // When only the interceptor remained, the result is just the interceptor wrapping
                // the element.
                return withoutInterceptor == emptyCoroutineContext ? new CombinedContext(interceptor, (CoroutineContext) element) : new CombinedContext(interceptor, new CombinedContext(element, withoutInterceptor));
            }
            case 12: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder parametersHolder = (ParametersHolder) propertyPathSegment;
                Intrinsics.e(scope, "$this$single");
                Intrinsics.e(parametersHolder, "it");
                // Each scope.a call resolves a dependency by its class, with no qualifier and no
                // parameters.
                return new AnalysisSettingsStore((SharedPreferences) scope.a(null, Reflection.a(SharedPreferences.class), null));
            }
            case 13: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.e(scope, "$this$single");
                Intrinsics.e(it, "it");
                return new AnalysisReportRepository((AppsRepository) scope.a(null, Reflection.a(AppsRepository.class), null), (PackageManager) scope.a(null, Reflection.a(PackageManager.class), null), W6.l_2.d(scope), (AppsDatabase) scope.a(null, Reflection.a(AppsDatabase.class), null), (AnalysisSettingsStore) scope.a(null, Reflection.a(AnalysisSettingsStore.class), null), (EventLogger) scope.a(null, Reflection.a(EventLogger.class), null));
            }
            case 14: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.e(scope, "$this$viewModel");
                Intrinsics.e(it, "it");
                return new AnalysisViewModel((AnalysisReportRepository) scope.a(null, Reflection.a(AnalysisReportRepository.class), null), (AnalysisSettingsStore) scope.a(null, Reflection.a(AnalysisSettingsStore.class), null), W6.l_2.d(scope));
            }
            case 15: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.e(scope, "$this$viewModel");
                Intrinsics.e(it, "it");
                return new ReportViewModel((AnalysisReportRepository) scope.a(null, Reflection.a(AnalysisReportRepository.class), null), (AnalysisSettingsStore) scope.a(null, Reflection.a(AnalysisSettingsStore.class), null), (EventLogger) scope.a(null, Reflection.a(EventLogger.class), null));
            }
            case 16: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.e(scope, "$this$viewModel");
                Intrinsics.e(it, "it");
                return new InstalledAppsViewModel((AnalysisSettingsStore) scope.a(null, Reflection.a(AnalysisSettingsStore.class), null), (PackageManager) scope.a(null, Reflection.a(PackageManager.class), null));
            }
            case 17: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.e(scope, "$this$viewModel");
                Intrinsics.e(it, "it");
                // This is app.analysis.AppListViewModel; app.list.AppListViewModel is the separate
                // class built below.
                return new AppListViewModel((AppsRepository) scope.a(null, Reflection.a(AppsRepository.class), null), (AnalysisSettingsStore) scope.a(null, Reflection.a(AnalysisSettingsStore.class), null), (EventLogger) scope.a(null, Reflection.a(EventLogger.class), null));
            }
            case 18: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.e(scope, "$this$viewModel");
                Intrinsics.e(it, "it");
                return new DetailViewModel((Resources) scope.a(null, Reflection.a(Resources.class), null), (IconSaver) scope.a(null, Reflection.a(IconSaver.class), null), (EventLogger) scope.a(null, Reflection.a(EventLogger.class), null), (PackageManager) scope.a(null, Reflection.a(PackageManager.class), null), W6.l_2.d(scope));
            }
            case 19: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.e(scope, "$this$viewModel");
                Intrinsics.e(it, "it");
                return new PermissionsViewModel((PackageManager) scope.a(null, Reflection.a(PackageManager.class), null), (EventLogger) scope.a(null, Reflection.a(EventLogger.class), null));
            }
            case 20: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.e(scope, "$this$viewModel");
                Intrinsics.e(it, "it");
                return new AppComponentsViewModel((PackageManager) scope.a(null, Reflection.a(PackageManager.class), null), (EventLogger) scope.a(null, Reflection.a(EventLogger.class), null));
            }
            case 21: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder parametersHolder = (ParametersHolder) propertyPathSegment;
                Intrinsics.e(scope, "$this$single");
                Intrinsics.e(parametersHolder, "it");
                Context context = W6.l_2.d(scope);
                Intrinsics.e(context, "context");
                // Lazily builds the single database instance
                if (android.support.v4.media.session.a_2.c == null) {
                    // The application context is used so the shared database does not hold on to
                    // the caller's context.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.d(applicationContext, "getApplicationContext(...)");
                    // "apps_info_db" is the database name, and renaming it points to a different
                    // store.
                    AppsDatabase appsDatabase = (AppsDatabase) i7.b_2.s(applicationContext, AppsDatabase.class, "apps_info_db").b();
                    android.support.v4.media.session.a_2.c = appsDatabase;
                }
                AppsDatabase database = android.support.v4.media.session.a_2.c;
                if (database != null) {
                    return database;
                }
                // This path throws, so null is never returned.
                Intrinsics.k("INSTANCE");
                throw null;
            }
            case 22: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.e(scope, "$this$single");
                Intrinsics.e(it, "it");
                return new AppsRepository((AppsDatabase) scope.a(null, Reflection.a(AppsDatabase.class), null), (PackageManager) scope.a(null, Reflection.a(PackageManager.class), null), (SharedPreferences) scope.a(null, Reflection.a(SharedPreferences.class), null));
            }
            case 23: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.e(scope, "$this$viewModel");
                Intrinsics.e(it, "it");
                // Fully qualified because the imported AppListViewModel is a different class.
                return new app.list.AppListViewModel((Resources) scope.a(null, Reflection.a(Resources.class), null), (IconSaver) scope.a(null, Reflection.a(IconSaver.class), null), (EventLogger) scope.a(null, Reflection.a(EventLogger.class), null), (AppsRepository) scope.a(null, Reflection.a(AppsRepository.class), null), W6.l_2.d(scope));
            }
            case 24: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.e(scope, "$this$viewModel");
                Intrinsics.e(it, "it");
                return new ExportModel(W6.l_2.d(scope));
            }
            case 25: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.e(scope, "$this$single");
                Intrinsics.e(it, "it");
                // Resources and PackageManager come from the scope's context, not from a new
                // object.
                return W6.l_2.d(scope).getResources();
            }
            case 26: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.e(scope, "$this$single");
                Intrinsics.e(it, "it");
                return new IconSaver(W6.l_2.d(scope), (EventLogger) scope.a(null, Reflection.a(EventLogger.class), null));
            }
            case 27: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.e(scope, "$this$single");
                Intrinsics.e(it, "it");
                return W6.l_2.d(scope).getPackageManager();
            }
            default: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.e(scope, "$this$single");
                Intrinsics.e(it, "it");
                return H2.x0_2.a(W6.l_2.d(scope));
            }
        }
    }
}
