/*
 * Splits a whole UTF-8 file into rows of String fields in one pass, as a coroutine body that never
 * suspends. One StringBuilder gathers the current field, and a boolean tracks whether the scan is
 * inside quotes. Commas end fields and newlines end rows only when the scan is outside quotes. The
 * result is an ArrayList of ArrayLists, and rows may differ in length.
 */
package fileviewer;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import java.io.File;
import java.util.ArrayList;

// Parses a CSV file into rows of fields: quoted fields may hold commas and
// newlines, a doubled quote inside quotes is a literal quote, and a carriage
// return outside quotes is dropped.
public final class CsvParser extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File $file;

    public CsvParser(File file, Continuation continuation) {
        super(2, continuation);
        this.$file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CsvParser(this.$file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((CsvParser) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayList currentRow;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The whole file is loaded into memory, and any read error propagates out of
        // invokeSuspend.
        String readText = FilesKt.readText(this.$file, Charsets.UTF_8);
        ArrayList rows = new ArrayList();
        ArrayList row = new ArrayList();
        StringBuilder sb = new StringBuilder();
        boolean inQuotes = false;
        int i = 0;
        while (i < readText.length()) {
            char charAt = readText.charAt(i);
            if (inQuotes) {
                // Example: inside quotes, a""b yields a"b. The first quote of the pair is appended
                // as one quote, and i is advanced past the second.
                if (charAt == '\"' && i + 1 < readText.length() && readText.charAt(i + 1) == '\"') {
                    sb.append('\"');
                    i++;
                } else if (charAt == '\"') {
                    // A lone quote only closes quoting. Text after it up to the next comma joins
                    // the same field, so "ab"c, gives abc.
                    inQuotes = false;
                } else {
                    sb.append(charAt);
                }
                currentRow = row;
            } else if (charAt == '\"') {
                // A quote opens quoting even in the middle of a field, so x"y,z" reads as one
                // field, xy,z.
                inQuotes = true;
                currentRow = row;
            } else {
                if (charAt == ',') {
                    row.add(sb.toString());
                    sb.setLength(0);
                } else if (charAt == '\n') {
                    // A blank line in the middle of the file becomes a row holding one empty
                    // field.
                    row.add(sb.toString());
                    sb.setLength(0);
                    rows.add(row);
                    row = new ArrayList();
                } else if (charAt != '\r') {
                    sb.append(charAt);
                }
                currentRow = row;
            }
            i++;
            row = currentRow;
        }
        // Flushes a last row that has no trailing newline. After a final newline both the row and
        // the builder are empty, so no blank row is added. An unclosed quote raises no error, and
        // its text becomes the last field.
        if (sb.length() > 0 || !row.isEmpty()) {
            row.add(sb.toString());
            rows.add(row);
        }
        return rows;
    }
}
