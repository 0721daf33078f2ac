/*
 * Analytics screen names. The public field differs from the enum's name(): APP_DETAIL.name is
 * "app_detail", while APP_DETAIL.name() returns "APP_DETAIL".
 */
package app.events;

/**
 * The screens named in analytics events; name is the value sent as the "screen" parameter.
 */
public enum Screen {
    ABOUT("about"),
    ANALYSIS_FILTERS("analysis_filters"),
    APP_COMPONENTS("app_components"),
    APP_DETAIL("app_detail"),
    APP_LIST("app_list"),
    APP_PERMISSIONS("app_permissions"),
    APP_PICKER("app_picker"),
    EXCLUDED_APPS("excluded_apps"),
    EXPORTED_FILES("exported_files"),
    FILE_VIEWER("file_viewer"),
    PDF_VIEWER("pdf_viewer"),
    SECTION_DETAIL("section_detail"),
    SETTINGS("settings"),
    SMART_ANALYSIS("smart_analysis");

    public final String name;

    Screen(String name) {
        this.name = name;
    }
}
