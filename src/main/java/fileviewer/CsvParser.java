package fileviewer;

import java.io.File;
import java.util.ArrayList;

// Parses a CSV file into rows of fields: quoted fields may hold commas and
// newlines, a doubled quote inside quotes is a literal quote, and a carriage
// return outside quotes is dropped.
public final class CsvParser {
    public final File $file;

    public CsvParser(File file) {
        this.$file = file;
    }


    public final Object invokeSuspend(Object obj) {
        ArrayList currentRow;
        String readText = kotlin.io.FilesKt.readText(this.$file, kotlin.text.Charsets.UTF_8);
        ArrayList rows = new ArrayList();
        ArrayList row = new ArrayList();
        StringBuilder sb = new StringBuilder();
        boolean inQuotes = false;
        int i = 0;
        while (i < readText.length()) {
            char charAt = readText.charAt(i);
            if (inQuotes) {
                // The extra i++ plus the loop's own i++ consumes both quotes of a doubled pair. A
                // lone quote only closes quoting.
                if (charAt == '\"' && i + 1 < readText.length() && readText.charAt(i + 1) == '\"') {
                    sb.append('\"');
                    i++;
                } else if (charAt == '\"') {
                    inQuotes = false;
                } else {
                    sb.append(charAt);
                }
                currentRow = row;
            } else if (charAt == '\"') {
                inQuotes = true;
                currentRow = row;
            } else {
                if (charAt == ',') {
                    row.add(sb.toString());
                    sb.setLength(0);
                } else if (charAt == '\n') {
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
        // This flushes a last line that has no trailing newline, so "a," ends with the row [a,
        // ""]. After a trailing newline, row and builder are both empty, so no extra row is added.
        // An empty file returns an empty list.
        if (sb.length() > 0 || !row.isEmpty()) {
            row.add(sb.toString());
            rows.add(row);
        }
        return rows;
    }
}
