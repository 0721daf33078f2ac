/*
 * Search state holding the loaded document, which must not be null at construction.
 */
package dortelix;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentLoaded implements SearchState {
    public final v0.h_2 pdfDocument;

    public DocumentLoaded(v0.h_2 pdfDocument) {
        Intrinsics.checkNotNullParameter(pdfDocument, "pdfDocument");
        this.pdfDocument = pdfDocument;
    }
}
