package fileviewer;

import kotlin.text.StringsKt;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

// Reads a text file and returns its lines, their lower-cased copies and the
// length of the longest line, or null when the file is blank.
public final class TextLinesLoader {
    public final File $file;

    public TextLinesLoader(File file) {
        this.$file = file;
    }


    public final Object invokeSuspend(Object obj) {
        String readText = kotlin.io.FilesKt.readText(this.$file, kotlin.text.Charsets.UTF_8);
        // Blank means empty or whitespace only, so a file of only spaces or newlines yields null
        // rather than a list of empty lines.
        if (StringsKt.isBlank(readText)) {
            return null;
        }
        List list = (List) StringsKt.split(readText, new char[]{'\n'}, false, 0);
        Iterable<String> iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String str : iterable) {
            // Locale.ROOT keeps lower-casing independent of the device language, so 'I' becomes
            // 'i' even under a Turkish locale.
            Locale locale = Locale.ROOT;
            String lowerCase = str.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            arrayList.add(lowerCase);
        }
        // The longest length is taken over the original lines. The lower-cased copies match them
        // index for index. An empty line list throws NoSuchElementException below.
        Iterator it = iterable.iterator();
        if (it.hasNext()) {
            Comparable maxLength = Integer.valueOf(((String) it.next()).length());
            while (it.hasNext()) {
                Comparable length = Integer.valueOf(((String) it.next()).length());
                if (maxLength.compareTo(length) < 0) {
                    maxLength = length;
                }
            }
            // The result holds the lines, their lower-cased copies and the longest line length, in
            // that order.
            return new Triple(list, arrayList, (Integer) maxLength);
        }
        throw new NoSuchElementException();
    }
}
