/*
 * Holds one of several roles: each constructor sets kind, and the source, payload and extra slots
 * hold whatever that role needs. In role 0 it runs Room queries and transactional writes against
 * apps_info_table. In role 11 it builds a query string from a parameter map and performs an HTTPS
 * GET with the headers it has collected. Role 2 reads night mode from an Activity, and role 9
 * describes a deep-link request in toString. Each method casts the slots to its own role's types,
 * so calling it on an instance built for another role throws ClassCastException.
 */
package app.inspector;

import android.content.res.Configuration;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.room.EntityAdapter;
import app.room.SharedStatement;
import app.value.TypedAmount;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teldavo.appinspector.model.database.AppsDatabase_Impl;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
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

public final class AppHelper {
    public static AppHelper instance;

    // Selects which role this shared holder plays; the three slots below change meaning with it.
    public int kind;

    public Object payload;

    public Object extra;

    public Object source;

    /**
     * Works only when extra holds a HashMap, as roles 11 and 3 set up. A repeated name overwrites
     * the earlier value, and httpGet sends every collected header.
     */
    public void addHeader(String name, String value)
    {
        ((HashMap) extra).put(name, value);
    }

    /**
     * Joins params as key=value pairs with &, URL-encoding values as UTF-8 but not keys, in
     * HashMap iteration order. The map must hold at least one entry, because the first entry is
     * read before any hasNext check. Example: path?k=1 with {q: "a b"} gives path?k=1&q=a+b, and a
     * plain path gives path?q=a+b.
     */
    public static String buildUrl(String url, HashMap params) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        Iterator iterator = params.entrySet().iterator();
        Map.Entry entry = (Map.Entry)iterator.next();
        query.append((String)entry.getKey());
        String separator = "=";
        query.append(separator);
        String firstValue;
        // A null value still emits its key, as q= with nothing after it.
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
            // An existing query string is extended with & unless the url already ends in one, so
            // the separator is never doubled.
            if (url.contains("?")) {
                if (!url.endsWith("&")) {
                    queryString = "&".concat(queryString);
                }

                result = url + queryString;
            } else {
                result = url + "?" + queryString;
            }
        }

        return result;
    }

    /**
     * Throws ClassCastException unless the payload slot holds an ArrayList.
     */
    public List getNonUiThreadBlockingStartUpLocations()
    {
        return (ArrayList) payload;
    }

    public List getUiThreadBlockingStartUpLocations() {
        return (ArrayList) source;
    }

    public AppHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Role 11: the url in source, the query parameters in payload and an empty header map in extra
     * for addHeader to fill.
     */
    public AppHelper(String url, HashMap map) {
        this.kind = 11;
        this.source = url;
        this.payload = map;
        this.extra = new HashMap<>();
    }
    public AppHelper(Activity activity) {
        this.kind = 2;
        this.extra = null;
        this.source = activity;
        this.payload = (WindowManager) activity.getSystemService("window");
    }

    /**
     * Role 6: core and maximum pool size are both 1 and the queue is unbounded, so tasks run one
     * at a time in submission order and are never rejected for capacity. The 1 second keep-alive
     * applies only to threads above the core size.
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

    /**
     * Role 0 is the DAO of apps_info_table, the app list's local cache: the database in source,
     * the insert adapter in payload and the delete-all statement in extra.
     */
    public int getAppsCount() {
        // COUNT(*) yields exactly one row; the 0 fallback covers only an empty cursor.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM apps_info_table", 0);
        AppsDatabase_Impl database = (AppsDatabase_Impl) this.source;
        // Throws if this thread is inside one of Room's suspending transactions, where this
        // blocking call is not allowed.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed and the query is returned to Room's shared pool even when
            // reading throws; the query must not be used after release.
            cursor.close();
            query.release();
        }
    }

    public void save(DatabaseAppsTable... apps) {
        AppsDatabase_Impl database = (AppsDatabase_Impl) this.source;
        database.assertNotSuspendingTransaction();
        // All rows go in one transaction: if insert throws, setTransactionSuccessful is skipped
        // and endTransaction rolls every row back.
        database.beginTransaction();
        try {
            ((EntityAdapter) this.payload).insert(apps);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void deleteAll() {
        AppsDatabase_Impl database = (AppsDatabase_Impl) this.source;
        database.assertNotSuspendingTransaction();
        SharedStatement statement = (SharedStatement) this.extra;
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it goes back to its holder even if the delete or the commit throws.
        SupportSQLiteStatement sqLiteStatement = statement.acquire();
        try {
            database.beginTransaction();
            try {
                sqLiteStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(sqLiteStatement);
        }
    }

    public List<DatabaseAppsTable> getAllApps() {
        return queryApps(RoomSQLiteQuery.acquire("SELECT * FROM apps_info_table", 0));
    }

    public List<DatabaseAppsTable> getSystemApps() {
        // A row whose type is SQL NULL matches neither this query nor getNonSystemApps, because
        // NULL = ? is never true; getAllApps still returns it. Placeholder indexes start at 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM apps_info_table WHERE type = ?", 1);
        query.bindString(1, "SYSTEM");
        return queryApps(query);
    }

    public List<DatabaseAppsTable> getNonSystemApps() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM apps_info_table WHERE type = ?", 1);
        query.bindString(1, "NON_SYSTEM");
        return queryApps(query);
    }

    /**
     * Takes ownership of the query it is given and releases it in finally, so callers must pass a
     * freshly acquired query and must not reuse it.
     */
    private List<DatabaseAppsTable> queryApps(RoomSQLiteQuery query) {
        AppsDatabase_Impl database = (AppsDatabase_Impl) this.source;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column positions are resolved by name once, before the loop, so the mapping does not
            // depend on column order; a missing column throws IllegalArgumentException.
            int appNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_name");
            int packNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pack_name");
            int versionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version_name");
            int versionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version_code");
            int targetSdkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "target_sdk");
            int firstInstallTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "first_install_time");
            int minSdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "min_sdk_version");
            int dataDirIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_dir");
            int sourceDirIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_dir");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            // An empty table yields an empty list, never null.
            ArrayList<DatabaseAppsTable> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Nullable columns are tested with isNull first so that a SQL NULL stays null in
                // the boxed field. pack_name is read directly because the rebuilt table declares
                // it NOT NULL.
                list.add(new DatabaseAppsTable(
                        cursor.isNull(appNameIndex) ? null : cursor.getString(appNameIndex),
                        cursor.getString(packNameIndex),
                        cursor.isNull(versionNameIndex) ? null : cursor.getString(versionNameIndex),
                        cursor.isNull(versionCodeIndex) ? null : cursor.getLong(versionCodeIndex),
                        cursor.isNull(targetSdkIndex) ? null : cursor.getInt(targetSdkIndex),
                        cursor.isNull(firstInstallTimeIndex) ? null : cursor.getLong(firstInstallTimeIndex),
                        cursor.isNull(minSdkVersionIndex) ? null : cursor.getInt(minSdkVersionIndex),
                        cursor.isNull(dataDirIndex) ? null : cursor.getString(dataDirIndex),
                        cursor.isNull(sourceDirIndex) ? null : cursor.getString(sourceDirIndex),
                        cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex)));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Role 9 through the four-argument constructor: the Uri goes to source, the action to payload
     * and the MIME type to extra, which is the layout toString reads.
     */
    public AppHelper(Intent intent) {
        this(intent.getData(), intent.getAction(), intent.getType(), 9);
    }

    public AppHelper(FrameLayout layout, FloatingActionButton button, TextView textView, RecyclerView recyclerView) {
        this.kind = 10;
        this.source = button;
        this.payload = textView;
        this.extra = recyclerView;
    }

    /**
     * The first two arguments are stored crosswise: the one named payload goes to the source slot
     * and the one named source goes to payload, while extra and kind pass straight through.
     */
    public AppHelper(Object payload, Object source, Object extra, int kind) {
        this.kind = kind;
        this.extra = extra;
        this.source = payload;
        this.payload = source;
    }

    /**
     * Role 3: the runnable in source and a copy-on-write list in payload; that list's iterators
     * see a snapshot, so the list can change while it is being iterated.
     */
    public AppHelper(Runnable runnable) {
        this.kind = 3;
        this.payload = new CopyOnWriteArrayList<>();
        this.extra = new HashMap<>();
        this.source = runnable;
    }

    /**
     * Role 11 request: the url and parameters become the final URL, the headers from addHeader are
     * attached, and the result pairs the HTTP status code with the body text.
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
            // The full URL, query included, is logged only when verbose logging is on for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", logMessage, null);
            }

            // The cast needs an https URL; an http one yields a connection of another type and
            // throws ClassCastException.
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

            // The status is read first. getInputStream then throws IOException for error statuses
            // such as 404, so nothing is returned for them, and the finally block still cleans up.
            int responseCode = connection.getResponseCode();
            stream = connection.getInputStream();
            if (stream != null) {
                StringBuilder builder;
                builder = new StringBuilder();
                // The body is decoded as UTF-8 whatever charset the server declares, and it is
                // read in 8192-character chunks until read returns -1.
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
            // Runs on success and on any exception, closing the stream and releasing the
            // connection.
            if (stream != null) {
                stream.close();
            }

            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Requires the Activity that role 2 stores in source.
     */
    public boolean isNightMode()
    {
        boolean nightMode;
        label12: {
            // Both UI_MODE_NIGHT_UNDEFINED and UI_MODE_NIGHT_NO count as day.
            if ((((Activity) source).getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                nightMode = true;
                break label12;
            }
            nightMode = false;
        }
        return nightMode;
    }

    @Override
    public String toString() {
        // Only role 9 has its own text; every other kind falls back to Object's class-and-hash
        // form.
        switch (this.kind) {
            case 9:
                StringBuilder builder = new StringBuilder("NavDeepLinkRequest{");
                Uri uri = (Uri) this.source;
                // Null parts are left out, so a request whose only part is action VIEW prints
                // NavDeepLinkRequest{ action=VIEW }.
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

                Intrinsics.checkNotNullExpressionValue(description, "sb.toString()");
                return description;
            default:
                return super.toString();
        }
    }
}
