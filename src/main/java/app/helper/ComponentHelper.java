/*
 * Holds two untyped public references, target and cache, which any code may read or replace.
 */
package app.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.work.impl.WorkDatabase_Impl;


import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;

import app.inspector.WrapperHolder;
import app.util2.NotificationUtils;

public final class ComponentHelper {
    public Object target;
    public Object cache;

    /**
     * Both fields start as null.
     */
    public ComponentHelper() {
    }

    /**
     * Keeps the argument order, so the first value is stored in target.
     */
    public ComponentHelper(Object first, Object second) {
        this.target = first;
        this.cache = second;
    }

    /**
     * Stores the arguments in reverse order, so target gets the second value. The boolean is never
     * read, so only its presence in the call decides which constructor runs.
     */
    public ComponentHelper(Object first, Object second, boolean swapped) {
        this.target = second;
        this.cache = first;
    }
}
