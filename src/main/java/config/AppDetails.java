/*
 * Holds descriptive text about an app, plus a y_2 value and an int count, all fixed at
 * construction. The constructor takes name, title and address first, which is a different order
 * from the fields, so callers must pass arguments in constructor order.
 */
package config;

import u4.y_2;

public final class AppDetails {
    public final String address;
    public final String author;
    public final int count;
    public final String description;
    public final String name;
    public final y_2 source;
    public final String tag;
    public final String title;
    public final String version;

    public AppDetails(String name, String title, String address, String author, y_2 source, String version, String description, String tag, int count) {
        this.name = name;
        this.title = title;
        this.address = address;
        this.author = author;
        this.source = source;
        this.version = version;
        this.description = description;
        this.tag = tag;
        this.count = count;
    }
}
