/*
 * Loads a text file for line-by-line viewing: it reads the file as UTF-8, splits it on newlines,
 * and builds a lower-cased copy of each line plus the length of the longest line. The results come
 * back as a Triple of (lines, lower-cased lines, maximum length), or null for blank input. It runs
 * as a coroutine body that does not suspend.
 */
package fileviewer;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.io.FilesKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

// Reads a text file and returns its lines, their lower-cased copies and the
// length of the longest line, or null when the file is blank.
public final class TextLinesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File $file;

    public TextLinesLoader(File file, Continuation continuation) {
        super(2, continuation);
        this.$file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TextLinesLoader(this.$file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((TextLinesLoader) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String readText = FilesKt.readText(this.$file, Charsets.UTF_8);
        // isBlank holds for empty text and for text made only of whitespace, so a file of spaces
        // and newlines yields null rather than empty lines.
        if (StringsKt.isBlank(readText)) {
            return null;
        }
        // Splits on \n only, so a \r before it stays on the line and counts toward its length. A
        // trailing newline leaves a last empty line: a\nb\n gives a, b and an empty string.
        List list = (List) StringsKt.split(readText, new char[]{'\n'}, false, 0);
        Iterable<String> iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String str : iterable) {
            // Locale.ROOT keeps the lower-casing independent of the device's default locale.
            Locale locale = Locale.ROOT;
            String lowerCase = str.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            arrayList.add(lowerCase);
        }
        Iterator it = iterable.iterator();
        // split always returns at least one element, so this branch runs for any non-blank text
        // and the throw below is not reached.
        if (it.hasNext()) {
            Comparable maxLength = Integer.valueOf(((String) it.next()).length());
            while (it.hasNext()) {
                Comparable length = Integer.valueOf(((String) it.next()).length());
                // Example: lines of lengths 3, 10 and 7 give a maximum of 10. Only a strictly
                // greater length replaces the current maximum.
                if (maxLength.compareTo(length) < 0) {
                    maxLength = length;
                }
            }
            // The first element is the list returned by split itself, not a copy of it.
            return new Triple(list, arrayList, (Integer) maxLength);
        }
        throw new NoSuchElementException();
    }
}
