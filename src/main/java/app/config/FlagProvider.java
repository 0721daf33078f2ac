/*
 * Groups unrelated helpers in one class that implements four interfaces. The only state is the
 * final flagId, and the instance methods getFlag, asHpoaService, trimStackTrace and four start-up
 * result getters run independently of each other. getFlag branches on flagId. asHpoaService turns
 * a binder into a service interface. The start-up getters return null. The static helpers check
 * that the caller is on the main looper, detect the Dalvik VM, reduce a protocol list to names
 * without HTTP_1_0, and pack those names into one length-prefixed byte array. encodeProtocols
 * depends on filterProtocols for its filtering.
 */
package app.config;

import prefs.BinderProxyFactory;

import flags.FlagSupplier;

import startup.StartupResultSource;

import app.inspector.compat.Protocol;

import hpoa.HpoaServiceProxy;
import hpoa.HpoaServiceStub;
import hpoa.IHpoaService;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.pdf.view.PdfView;
import androidx.webkit.WebViewStartUpResult;

import com.google.android.gms.internal.measurement.R2_2;
import com.google.android.gms.internal.measurement.S3_2;
import com.google.android.gms.internal.measurement.T2_2;
import com.google.android.gms.internal.measurement.U3_2;
import com.google.android.gms.internal.measurement.W2_2;
import com.google.android.gms.internal.measurement.Y2_2;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.e4_2;
import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.gms.internal.measurement.g4_2;
import com.google.android.gms.internal.measurement.h4_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.internal.measurement.p3_2;
import com.google.android.gms.internal.measurement.r3_2;
import com.google.android.gms.internal.measurement.u3_2;
import com.google.android.gms.internal.measurement.w3_2;

import collections.CollectionUtils;

import buffers.BufferedSource;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import checks.Intrinsics;

public final class FlagProvider implements WebViewStartUpResult, StartupResultSource, BinderProxyFactory, FlagSupplier
{
    public final int flagId;
    
    public FlagProvider(final int flagId) {
        this.flagId = flagId;
    }
    
    /**
     * Passes only when the calling thread's looper is the main looper. A background thread with no
     * looper gets null from Looper.myLooper(), which does not equal the main looper, so it throws
     * as well.
     */
    public static final void assertMainThread() {
        final Set set = PdfView.H0;
        if (Intrinsics.areEqual((Object)Looper.myLooper(), (Object)Looper.getMainLooper())) {
            return;
        }
        throw new IllegalStateException("Property must be set on the main thread");
    }
    
    /**
     * Works in two passes: the first copies every Protocol except HTTP_1_0 in input order, and the
     * second maps the survivors to their protocolName strings. For example, [HTTP_1_0, HTTP_1_1]
     * yields a list holding only HTTP_1_1's name. An empty input or an input of only HTTP_1_0
     * yields an empty list.
     */
    public static ArrayList filterProtocols(final List list) {
        Intrinsics.checkNotNullParameter((Object)list, "protocols");
        final Iterable iterable = (Iterable)list;
        final ArrayList<Protocol> c = new ArrayList<Protocol>();
        for (final Object next : iterable) {
            if ((Protocol)next != Protocol.HTTP_1_0) {
                c.add((Protocol)next);
            }
        }
        final ArrayList list2 = new ArrayList(CollectionUtils.sizeOrDefault((Iterable)c));
        final Iterator<Protocol> iterator2 = c.iterator();
        while (iterator2.hasNext()) {
            list2.add(iterator2.next().protocolName);
        }
        return list2;
    }
    
    /**
     * Writes each filtered name as its String.length() through writeByte, followed by its UTF-8
     * text. Every entry is prefixed this way, so the name "h2" contributes the value 2 and then
     * its two characters. At the end the whole buffer is read back as one array, and an empty list
     * gives an empty array.
     */
    public static byte[] encodeProtocols(final List list) throws EOFException {
        Intrinsics.checkNotNullParameter((Object)list, "protocols");
        final BufferedSource buffer = new BufferedSource();
        final Iterator<String> iterator = (Iterator<String>)filterProtocols(list).iterator();
        while (iterator.hasNext()) {
            final String next = iterator.next();
            buffer.writeByte(next.length());
            buffer.writeUtf8(next);
        }
        return buffer.readByteArray(buffer.size);
    }
    
    /**
     * Calls equals on the literal, so a missing java.vm.name property makes this return false
     * instead of throwing.
     */
    public static boolean isDalvikVm() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }
    
    /**
     * Follows the usual AIDL asInterface shape. A null binder gives null. A binder living in the
     * same process returns its local IHpoaService directly. Any other binder, including one whose
     * local interface is some other type, is wrapped in a new HpoaServiceProxy that carries the
     * same descriptor string.
     */
    @Override
    public Object asHpoaService(final IBinder binder) {
        final int j = HpoaServiceStub.version;
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHpoaService");
        if (queryLocalInterface instanceof IHpoaService) {
            return (IHpoaService)queryLocalInterface;
        }
        return new HpoaServiceProxy(binder, "com.google.android.play.core.hsdp.protocol.IHpoaService", 2);
    }
    
    // Long traces keep their first and last 512 frames.
    @Override
    public StackTraceElement[] trimStackTrace(final StackTraceElement[] array) {
        // Arrays of 1024 frames or fewer are returned as the same array object. A longer trace
        // gets a new 1024-slot array and drops its middle. With 3000 frames, slots 0–511 hold
        // frames 0–511 and slots 512–1023 hold frames 2488–2999.
        if (array.length <= 1024) {
            return array;
        }
        final StackTraceElement[] array2 = new StackTraceElement[1024];
        System.arraycopy(array, 0, array2, 0, 512);
        System.arraycopy(array, array.length - 512, array2, 512, 512);
        return array2;
    }
    
    /**
     * Each case calls get() on one holder's b field and discards the result, then returns what a()
     * yields on a field of a second holder. Boolean, Long and Double results pass through
     * getClass(), which throws NullPointerException on null, so those cases never return null. The
     * String cases 14 and 15 skip that check. Cases 13, 20 and 21 unbox a Long and narrow it to
     * int, keeping the low 32 bits, so 4294967297L becomes 1. Cases exist for 4 to 23, and any
     * other flagId, including 3 from the no-arg constructor, takes the default branch.
     */
    @Override
    public Object getFlag() {
        switch (this.flagId) {
            default: {
                W2_2.b.get();
                final Boolean b = (Boolean)Y2_2.b.a();
                b.getClass();
                return b;
            }
            case 23: {
                j3_2.b.get();
                final Boolean b2 = (Boolean)l3_2.a.a();
                b2.getClass();
                return b2;
            }
            case 22: {
                e4_2.b.get();
                final Boolean b3 = (Boolean)g4_2.b.a();
                b3.getClass();
                return b3;
            }
            case 21: {
                R2_2.b.get();
                return (int)((Long)T2_2.U.a()).longValue();
            }
            case 20: {
                R2_2.b.get();
                return (int)((Long)T2_2.R.a()).longValue();
            }
            case 19: {
                f4_2.b.get();
                final Boolean b4 = (Boolean)h4_2.d.a();
                b4.getClass();
                return b4;
            }
            case 18: {
                f4_2.b.get();
                final Boolean b5 = (Boolean)h4_2.b.a();
                b5.getClass();
                return b5;
            }
            case 17: {
                l4_2.b.get();
                final Boolean b6 = (Boolean)n4_2.a.a();
                b6.getClass();
                return b6;
            }
            case 16: {
                u3_2.b.get();
                final Boolean b7 = (Boolean)w3_2.c.a();
                b7.getClass();
                return b7;
            }
            case 15: {
                R2_2.b.get();
                return (String)T2_2.E.a();
            }
            case 14: {
                R2_2.b.get();
                return (String)T2_2.v.a();
            }
            case 13: {
                R2_2.b.get();
                return (int)((Long)T2_2.l.a()).longValue();
            }
            case 12: {
                R2_2.b.get();
                final Long n = (Long)T2_2.G.a();
                n.getClass();
                return n;
            }
            case 11: {
                S3_2.b.get();
                final Double n2 = (Double)U3_2.c.a();
                n2.getClass();
                return n2;
            }
            case 10: {
                S3_2.b.get();
                final Long n3 = (Long)U3_2.e.a();
                n3.getClass();
                return n3;
            }
            case 9: {
                R2_2.b.get();
                final Long n4 = (Long)T2_2.S.a();
                n4.getClass();
                return n4;
            }
            case 8: {
                R2_2.b.get();
                final Long n5 = (Long)T2_2.W.a();
                n5.getClass();
                return n5;
            }
            case 7: {
                R2_2.b.get();
                final Long n6 = (Long)T2_2.g.a();
                n6.getClass();
                return n6;
            }
            case 6: {
                R2_2.b.get();
                final Long n7 = (Long)T2_2.b.a();
                n7.getClass();
                return n7;
            }
            case 5: {
                c3_2.b.get();
                final Boolean b8 = (Boolean)e3_2.a.a();
                b8.getClass();
                return b8;
            }
            case 4: {
                p3_2.b.get();
                final Boolean b9 = (Boolean)r3_2.c.a();
                b9.getClass();
                return b9;
            }
        }
    }
    
    /**
     * This getter and the three below it report no value, so callers must treat a null time or
     * location list as absent data.
     */
    @Override
    public Long getMaxTimePerTaskInUiThreadMillis() {
        return null;
    }
    
    @Override
    public List getNonUiThreadBlockingStartUpLocations() {
        return null;
    }
    
    @Override
    public Long getTotalTimeInUiThreadMillis() {
        return null;
    }
    
    @Override
    public List getUiThreadBlockingStartUpLocations() {
        return null;
    }
    
    /**
     * Fixes flagId at 3. getFlag has no case for 3, so an instance built this way always answers
     * from the default branch.
     */
    public FlagProvider() {
        this.flagId = 3;
        final List list = Collections.EMPTY_LIST;
    }
}
