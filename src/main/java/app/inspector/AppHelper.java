package app.inspector;

import app.crypto.aead.EaxKey;
import app.crypto.aead.EaxParameters;
import app.crypto.aead.EaxVariant;

import app.tasks.ConnectedTask;

import app.crypto.internal.OutputPrefixes;

import app.crypto.mac.MacKey;
import app.crypto.mac.MacVariant;
import app.crypto.mac.SectionScanner;

import app.crypto.util.ByteData;

import ads_mobile_sdk.v52;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.webkit.WebViewStartUpResult;

import app.ads2.ObjectUtils;
import app.inspector.compat.ContentHolder;
import app.room.EntityAdapter;
import app.room.SharedStatement;
import app.value.TypedAmount;

import com.google.android.gms.internal.consent_sdk.C2_2;
import com.google.android.gms.internal.consent_sdk.D_2;
import com.google.android.gms.internal.consent_sdk.F_2;
import com.google.android.gms.internal.consent_sdk.f3_2;
import com.google.android.gms.internal.consent_sdk.g3_2;
import com.google.android.gms.internal.consent_sdk.x_2;
import com.google.android.gms.internal.consent_sdk.y_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teldavo.appinspector.model.database.AppsDatabase_Impl;

import app.location.LocationState;

import app.runtime.Intrinsics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface;

/**
 * One mutable holder serves unrelated roles. Each constructor sets kind and fills the three slots
 * for its role, so a method works only on an instance built by the matching constructor. On any
 * other kind, its casts throw ClassCastException.
 */
public final class AppHelper implements WebViewStartUpResult, g3_2 {
    public static AppHelper instance;

    // Selects which role this shared holder plays; the three slots below change meaning with it.
    public int kind;

    public Object payload;

    public Object extra;

    public Object source;

    @Override
    public Object e() {
        com.google.android.gms.internal.consent_sdk.a_2 provided = (com.google.android.gms.internal.consent_sdk.a_2) ((f3_2) source).e();
        Application application = (Application)((C2_2) payload).b;
        com.google.android.gms.internal.consent_sdk.C_2 shared = D_2.b;
        F_2.c(shared);
        x_2 created = (x_2)((f3_2) extra).e();
        return new y_2(application, shared, created, false);
    }

    /**
     * Headers collect in the map the URL constructor creates. A repeated name replaces the earlier
     * value, and httpGet sends every entry.
     */
    public void addHeader(String name, String value)
    {
        ((HashMap) extra).put(name, value);
    }

    /**
     * Values are URL-encoded as UTF-8, but keys are appended as given, so a key holding '&' or '='
     * changes the query's shape. Pairs follow HashMap iteration order, not insertion order.
     * Example: "/p?x=1" with {a: "b c"} gives "/p?x=1&a=b+c".
     */
    public static String buildUrl(String url, HashMap params) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        Iterator iterator = params.entrySet().iterator();
        // params must hold at least one entry, because next() on an empty map throws
        // NoSuchElementException.
        Map.Entry entry = (Map.Entry)iterator.next();
        query.append((String)entry.getKey());
        String separator = "=";
        query.append(separator);
        String firstValue;
        // A null value yields "key=" with nothing after the sign.
        if (entry.getValue() != null) {
            firstValue = URLEncoder.encode((String)entry.getValue(), "UTF-8");
        } else {
            firstValue = "";
        }

        query.append(firstValue);
        while(iterator.hasNext()) {
            entry = (Map.Entry)iterator.next();
            query.append("&");
            query.append((String)entry.getKey());
            query.append("=");
            String value;
            if (entry.getValue() != null) {
                value = URLEncoder.encode((String)entry.getValue(), "UTF-8");
            } else {
                value = "";
            }

            query.append(value);
        }

        String queryString = query.toString();
        String result;
        if (queryString.isEmpty()) {
            result = url;
        } else {
            // If the URL already has a query, the pairs follow '&' (not added when the URL already
            // ends in '&'). Otherwise '?' starts the query.
            if (url.contains("?")) {
                if (!url.endsWith("&")) {
                    queryString = "&".concat(queryString);
                }

                result = ObjectUtils.concat(url, queryString);
            } else {
                result = ObjectUtils.concatThree(url, "?", queryString);
            }
        }

        return result;
    }

    /**
     * Queued tasks run one at a time. extra holds the current task, and a new one starts only
     * while extra is null; otherwise it stays in the queue. task.a is set before queueing so every
     * task refers back to this holder.
     */
    public void enqueue(v52 task)
    {
        task.a = this;
        ((ArrayDeque) payload).add(task);
        if ((v52) extra == null) {
            // poll() may return the task just added or an older one still waiting. It runs on the
            // executor made by the no-argument constructor.
            task = (v52) ((ArrayDeque) payload).poll();
            extra = task;
            if (task != null) {
                task.executeOnExecutor((ThreadPoolExecutor) source);
            }
        }

    }

    @Override
    public Long getMaxTimePerTaskInUiThreadMillis()
    {
        return ((WebViewStartUpResultBoundaryInterface) extra).getMaxTimePerTaskInUiThreadMillis();
    }

    /**
     * For WebView start-up results, payload holds the non-blocking locations, source holds the
     * blocking ones, and extra is the boundary object the timings are read from.
     */
    @Override
    public List getNonUiThreadBlockingStartUpLocations()
    {
        return (ArrayList) payload;
    }

    @Override
    public Long getTotalTimeInUiThreadMillis()
    {
        return ((WebViewStartUpResultBoundaryInterface) extra).getTotalTimeInUiThreadMillis();
    }

    @Override
    public List getUiThreadBlockingStartUpLocations() {
        return (ArrayList) source;
    }

    public AppHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Preconditions: parameters in source, key material in payload, a key length equal to
     * keySizeBytes, and an ID in extra exactly when the parameters require one. Each failure
     * throws GeneralSecurityException before a key is made.
     */
    public EaxKey buildAesKey() throws GeneralSecurityException {
        EaxParameters parameters = (EaxParameters) this.source;
        if (parameters != null) {
            Object keyMaterial = this.payload;
            if (keyMaterial != null) {
                int keySize = ((ByteData) ((ContentHolder) keyMaterial).value).data.length;
                if (parameters.keySizeBytes == keySize) {
                    if (parameters.hasIdRequirement() && (Integer) this.extra == null) {
                        throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                    }
                    if (!((EaxParameters) this.source).hasIdRequirement() && (Integer) this.extra != null) {
                        throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                    }

                    EaxVariant variant = ((EaxParameters) this.source).variant;
                    ByteData prefix;
                    // The variant picks the output prefix: none, the legacy form or the Tink form.
                    // The last two are built from the ID in extra.
                    if (variant == EaxVariant.NO_PREFIX) {
                        prefix = OutputPrefixes.EMPTY_PREFIX;
                    } else if (variant == EaxVariant.CRUNCHY) {
                        prefix = OutputPrefixes.legacyPrefix((Integer) this.extra);
                    } else {
                        if (variant != EaxVariant.TINK) {
                            throw new IllegalStateException("Unknown AesEaxParameters.Variant: " + ((EaxParameters) this.source).variant);
                        }

                        prefix = OutputPrefixes.tinkPrefix((Integer) this.extra);
                    }

                    return new EaxKey((EaxParameters) this.source, (ContentHolder) this.payload, prefix, (Integer) this.extra);
                }

                throw new GeneralSecurityException("Key size mismatch");
            }
        }

        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * Same checks as buildAesKey, with the parameters read as a SectionScanner.
     */
    public MacKey buildHmacKey() throws GeneralSecurityException {
        SectionScanner parameters = (SectionScanner) this.source;
        if (parameters != null) {
            Object keyMaterial = this.payload;
            if (keyMaterial != null) {
                int keySize = ((ByteData) ((ContentHolder) keyMaterial).value).data.length;
                if (parameters.keySizeBytes == keySize) {
                    if (parameters.hasIdRequirement() && (Integer) this.extra == null) {
                        throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                    }

                    if (!((SectionScanner) this.source).hasIdRequirement() && (Integer) this.extra != null) {
                        throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                    }

                    MacVariant variant = MacVariant.NO_PREFIX;

                    ByteData prefix;
                    if (variant == ((SectionScanner) this.source).variant) {
                        prefix = OutputPrefixes.EMPTY_PREFIX;
                    } else {
                        // LEGACY and CRUNCHY both get the legacy prefix, only TINK gets the Tink
                        // prefix, and any other variant throws.
                        variant = MacVariant.LEGACY;
                        if (variant != ((SectionScanner) this.source).variant && MacVariant.CRUNCHY != ((SectionScanner) this.source).variant) {
                            if (MacVariant.TINK != ((SectionScanner) this.source).variant) {
                                throw new IllegalStateException("Unknown HmacParameters.Variant: " + ((SectionScanner) this.source).variant);
                            }

                            prefix = OutputPrefixes.tinkPrefix((Integer) this.extra);
                        } else {
                            prefix = OutputPrefixes.legacyPrefix((Integer) this.extra);
                        }
                    }

                    return new MacKey((SectionScanner) this.source, (ContentHolder) this.payload, prefix, (Integer) this.extra);
                }

                throw new GeneralSecurityException("Key size mismatch");
            }
        }

        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * Role 11 is a GET request: base URL in source, query parameters in payload, and a fresh empty
     * header map in extra.
     */
    public AppHelper(String url, HashMap map) {
        this.kind = 11;
        this.source = url;
        this.payload = map;
        this.extra = new HashMap<>();
    }
    /**
     * Role 2: extra starts null, so hideLoading does nothing until a view is stored there.
     */
    public AppHelper(Activity activity) {
        this.kind = 2;
        this.extra = null;
        this.source = activity;
        this.payload = (WindowManager) activity.getSystemService("window");
    }

    /**
     * Role 6 uses one worker thread. With core and maximum size both 1, the one-second keep-alive
     * never retires it.
     */
    public AppHelper() {
        this.kind = 6;
        this.payload = new ArrayDeque<>();
        this.extra = null;
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        this.source = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue);
    }

    public AppHelper(AppsDatabase_Impl database) {
        this.kind = 0;
        this.source = database;
        this.payload = new EntityAdapter(database, 9);
        this.extra = new SharedStatement(database, 19);
    }

    public AppHelper(Context context, LocationManager locationManager) {
        this.kind = 8;
        this.extra = new LocationState();
        this.source = context;
        this.payload = locationManager;
    }

    /**
     * Role 9: intent data goes to source, action to payload and MIME type to extra, the slots
     * toString reads.
     */
    public AppHelper(Intent intent) {
        this(intent.getData(), intent.getAction(), intent.getType(), 9);
    }

    /**
     * The layout argument is not kept.
     */
    public AppHelper(FrameLayout layout, FloatingActionButton button, TextView textView, RecyclerView recyclerView) {
        this.kind = 10;
        this.source = button;
        this.payload = textView;
        this.extra = recyclerView;
    }


    /**
     * Arguments are stored crosswise: the first lands in source and the second in payload.
     */
    public AppHelper(Object payload, Object source, Object extra, int kind) {
        this.kind = kind;
        this.extra = extra;
        this.source = payload;
        this.payload = source;
    }

    public AppHelper(Runnable runnable) {
        this.kind = 3;
        this.payload = new CopyOnWriteArrayList<>();
        this.extra = new HashMap<>();
        this.source = runnable;
    }



    /**
     * Sends a GET to the URL built from source and payload, with the headers in extra. Returns the
     * status code and the body, decoded as UTF-8 whatever charset the response declares.
     */
    public TypedAmount httpGet() throws IOException {
        InputStream stream = null;
        HttpsURLConnection connection = null;
        String body = null;
        try {
            String url = buildUrl((String) source, (HashMap) payload);

            StringBuilder message = new StringBuilder();
            message.append("GET Request URL: ");
            message.append(url);
            String logMessage = message.toString();
            // Level 2 is Log.VERBOSE, so the full URL, query included, is logged only when verbose
            // logging is on for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", logMessage, null);
            }

            connection = (HttpsURLConnection) new URL(url).openConnection();

            // 读取超时时间
            connection.setReadTimeout(10000);
            // 连接超时
            connection.setConnectTimeout(10000);

            // 设置请求的方式,字符串要大写
            connection.setRequestMethod("GET");

            HashMap headers = (HashMap) extra;

            for (Map.Entry header : (Set<Map.Entry>) headers.entrySet()) {
                connection.addRequestProperty((String) header.getKey(), (String) header.getValue());
            }
            // 建立连接
            connection.connect();

            // The status is read first. For codes of 400 and above, getInputStream throws an
            // IOException, so error responses return no result.
            int responseCode = connection.getResponseCode();
            stream = connection.getInputStream();
            if (stream != null) {
                StringBuilder builder;
                builder = new StringBuilder();
                Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                char[] buffer = new char[8192];
                while (true) {
                    int read = reader.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    builder.append(buffer, 0, read);
                }
                body = builder.toString();
            }

            return new TypedAmount(responseCode, body);
        } finally {
            if (stream != null) {
                stream.close();
            }

            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Does nothing while no view is stored in extra. Otherwise the work is posted to the
     * activity's UI thread.
     */
    public void hideLoading() {
        Log.i("HsdpLoadingPanel", "try to hideLoading");
        View view = (View) this.extra;
        if (view == null) {
            return;
        }

        ConnectedTask task = new ConnectedTask(this, 25, (View) this.extra);
        ((Activity) this.source).runOnUiThread(task);
    }


    public boolean isNightMode()
    {
        boolean nightMode;
        label12: {
            // 48 is Configuration.UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES. Both "undefined"
            // (0) and "no" (16) count as day.
            if ((((Activity) source).getResources().getConfiguration().uiMode & 48) == 32) {
                nightMode = true;
                break label12;
            }
            nightMode = false;
        }
        return nightMode;
    }






    @Override
    public String toString() {
        // Only role 9 has its own text, and null parts are left out. An intent with only an action
        // X prints "NavDeepLinkRequest{ action=X }".
        switch (this.kind) {
            case 9:
                StringBuilder builder = new StringBuilder("NavDeepLinkRequest{");
                Uri uri = (Uri) this.source;
                if (uri != null) {
                    builder.append(" uri=");
                    builder.append((Object)uri);
                }

                String action = (String) this.payload;
                if (action != null) {
                    builder.append(" action=");
                    builder.append(action);
                }

                String mimeType = (String) this.extra;
                if (mimeType != null) {
                    builder.append(" mimetype=");
                    builder.append(mimeType);
                }

                builder.append(" }");

                String description = builder.toString();

                Intrinsics.d(description, "sb.toString()");
                return description;
            default:
                return super.toString();
        }
    }
}
