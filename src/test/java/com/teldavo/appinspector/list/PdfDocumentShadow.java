/*
 * Replaces PdfDocument's native calls so the app's PDF writing runs on the JVM under Robolectric.
 * Every document and page handle is a fixed 1, and each finished page adds to a static counter
 * that tests read. Writing always emits the same short header and end marker, whatever pages were
 * drawn.
 */
package com.teldavo.appinspector.list;

import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * PdfDocument's natives for the JVM (Robolectric has none): counts the pages the app's writer
 * finished and writes a bare PDF header for them.
 */
@Implements(PdfDocument.class)
public class PdfDocumentShadow {
    /**
     * Static and never reset in this class, so it adds up across every document made until
     * something sets it back.
     */
    static int finishedPages;

    @Implementation
    protected long nativeCreateDocument() {
        return 1;
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
        return 1;
    }

    @Implementation
    protected void nativeFinishPage(long document) {
        finishedPages++;
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        out.write("%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
    }

    @Implementation
    protected void nativeClose(long document) {
    }
}
