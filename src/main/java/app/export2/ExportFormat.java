/*
 * ExportModel matches extension case-insensitively to classify files in the exports folder. If two
 * formats shared an extension, the first in declaration order would win.
 */
package app.export2;

/**
 * The formats the app list is exported to, in the order the writer branches on them
 * (ExportAppListCoroutine: 0 CSV, 1 TXT, 2 JSON, 3 PDF); the format dialog's labels follow it.
 */
public enum ExportFormat {
    CSV("csv", "text/csv"),
    TXT("txt", "text/plain"),
    JSON("json", "application/json"),
    PDF("pdf", "application/pdf");

    public final String extension;
    public final String mimeType;

    ExportFormat(String extension, String mimeType) {
        this.extension = extension;
        this.mimeType = mimeType;
    }
}
