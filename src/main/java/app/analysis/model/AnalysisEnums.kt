package app.analysis.model

/** Section-detail sort keys; ReportViewModel picks the comparator by this order. */
enum class SectionSortKey { NAME, SIZE, LAST_USED, PERMISSIONS }

/** Install source filter; ReportFilter switches on this order. */
enum class FilterOption { ALL, PLAY_STORE, OTHER }
