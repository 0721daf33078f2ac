/*
 * Handles two export dialog clicks. One click loads a rewarded interstitial ad before an export.
 * It builds an empty request for the ad unit and a callback holding the activity, an InstallSource
 * around the progress dialog, the deferred action and the fragment action. It then wires the ad
 * SDK's factories and providers into a loader and posts the load to a background executor. The
 * other click saves the file type filter of ExportedFilesFragment. It logs the save, keeps the
 * ExportFormat options whose matching checkbox is checked, and applies them as the new filter set.
 */
import app.exportedfiles.ExportModel;
import ads_mobile_sdk.a3_2;
import ads_mobile_sdk.ab0;
import ads_mobile_sdk.ah0;
import ads_mobile_sdk.av2;
import ads_mobile_sdk.dw;
import ads_mobile_sdk.dx2;
import ads_mobile_sdk.fq2;
import ads_mobile_sdk.gq2;
import ads_mobile_sdk.hm3;
import ads_mobile_sdk.n90;
import ads_mobile_sdk.nj0;
import ads_mobile_sdk.np;
import ads_mobile_sdk.ob1;
import ads_mobile_sdk.rf1;
import ads_mobile_sdk.ru0;
import ads_mobile_sdk.sb0;
import app.ads2.A1;
import app.ads2.D4_2;
import app.ads2.a0;
import app.ads2.m0_2;
import app.ads2.o2_2;
import com.teldavo.appinspector.ui.exportedfiles.fragment.ExportedFilesFragment;
                /**
                 * The progress dialog reaches the ad code only inside this InstallSource of kind
                 * 4, passed through adCallback.
                 */
                InstallSource installSource = new InstallSource(4, progressDialog);
                    LinkedHashSet stringSet = new LinkedHashSet<>();
                    LinkedHashMap stringMap = new LinkedHashMap<>();
                    Bundle extras = new Bundle();
                    HashSet firstHashSet = new HashSet<>();
                    HashSet secondHashSet = new HashSet<>();
                    LinkedHashMap extrasMap = new LinkedHashMap<>();
                    // The request carries only the ad unit id. Every collection is new and empty,
                    // and the two remaining slots are null.
                    O2.h_2 adRequest = new O2.h_2(adUnitId, stringSet, null, stringMap, extras, firstHashSet, secondHashSet, extrasMap, null);
                    // exportApps itself.
                    InterstitialAdCallback adCallback = new InterstitialAdCallback(mainActivity, installSource, deferredAction, fragmentActionFunction);
                    /**
                     * Each getClass() call throws NullPointerException if its static field is
                     * null, and its result is otherwise discarded.
                     */
                    dx2.d.getClass();
                    D4_2.a.getClass();
                    /**
                     * ru0.a() is called twice and each result is cast to sb0. The executor comes
                     * from its T2 provider, while the graph below is built from its c component.
                     */
                    rf1 backgroundExecutor = (rf1) ((sb0) ru0.a()).T2.get();
                    sb0 sdkComponent = (sb0) ru0.a();
                    // The format constant and the same adRequest are wrapped separately for the
                    // loader module and the ad loader module.
                    av2 adFormat = av2.REWARDED_INTERSTITIAL;
                    Boolean disabledFlag = Boolean.FALSE;
                    ob1 emptyValue = a0.a;
                    a3_2 emptyTriple = new a3_2(emptyValue, emptyValue, emptyValue);
                    nj0 tripleSingleton = new nj0(emptyTriple);
                    sb0 rootComponent = sdkComponent.c;
                    m0_2 componentProvider = rootComponent.v0;
                    ads_mobile_sdk.b_2 wrappedProvider = new ads_mobile_sdk.b_2(componentProvider, 28);
                    nj0 wrappedSingleton = new nj0(wrappedProvider);
                    ob1 formatValue = ob1.a(adFormat);
                    ob1 disabledValue = ob1.a(disabledFlag);
                    ob1 requestValue = ob1.a(adRequest);
                    n90 requestHolder = new n90(requestValue);
                    /**
                     * Two separate ob1 values wrap the same Boolean.FALSE: disabledValue goes to
                     * adLoaderModule and secondDisabledValue to loaderModule.
                     */
                    ob1 secondDisabledValue = ob1.a(disabledFlag);
                    ah0 loaderFactory = rootComponent.g1;
                    m0_2 contextProvider = rootComponent.h;
                    np loaderModule = new np(loaderFactory, formatValue, requestHolder, wrappedSingleton, secondDisabledValue, contextProvider);
                    nj0 loaderSingleton = new nj0(loaderModule);
                    ob1 secondRequestValue = ob1.a(adRequest);
                    b.d_2 defaultModule = A1.v;
                    nj0 defaultSingleton = new nj0(defaultModule);
                    ah0 scopeFactory = rootComponent.u;
                    dw scopeModule = new dw(scopeFactory, defaultSingleton, 1);
                    nj0 scopeSingleton = new nj0(scopeModule);
                    m0_2 firstProvider = rootComponent.a3;
                    m0_2 secondProvider = rootComponent.t;
                    m0_2 thirdProvider = rootComponent.G;
                    m0_2 fourthProvider = rootComponent.d;
                    ab0 resultFactory = rootComponent.f3;
                    /**
                     * adLoaderModule receives the same formatValue and wrappedSingleton objects
                     * that loaderModule got, plus loaderSingleton itself, so both modules share
                     * one format value and one wrapped provider.
                     */
                    gq2 adLoaderModule = new gq2(firstProvider, scopeFactory, tripleSingleton, secondProvider, thirdProvider, wrappedSingleton, formatValue, fourthProvider, disabledValue, loaderSingleton, secondRequestValue, resultFactory, scopeSingleton, 0);
                    /**
                     * The loader is built at once by get() on a fresh nj0 on the calling thread;
                     * only the load itself is deferred.
                     */
                    fq2 adLoader = (fq2) new nj0(adLoaderModule).get();
                    // The load is posted to backgroundExecutor, so onClick returns before any ad
                    // or export happens.
                    backgroundExecutor.a((r6.l_2) new hm3(adLoader, adCallback, null, 2));
                ExportedFilesFragment filesFragment = (ExportedFilesFragment) this.fragment;
                /**
                 * The save is logged before the model changes, with f6.s_2.a as its parameters.
                 */
                filesFragment.getPreferences().logInteraction("filter_types_save", f6.s_2.a, filesFragment.screen);
                ExportModel exportModel = filesFragment.getExportModel();
                ArrayList selectedTypes = new ArrayList();
                int typeIndex = 0;
                // Same positional pairing as the field loop: options and checked array must line
                // up.
                for (ExportFormat type : (ExportFormat[]) this.options) {
                    int checkedTypeIndex = typeIndex;
                    typeIndex++;
                    // A checked array shorter than options throws ArrayIndexOutOfBoundsException,
                    // and a longer one has its extra entries ignored.
                    if (((boolean[]) this.selection)[checkedTypeIndex]) {
                        selectedTypes.add(type);
                    }
                }
                Set set = f6.j.o0(selectedTypes);
                // The new set replaces filterTypes before applyFilters runs. An empty selection is
                // accepted here, unlike the field dialog.
                exportModel.filterTypes = set;
                exportModel.applyFilters();
