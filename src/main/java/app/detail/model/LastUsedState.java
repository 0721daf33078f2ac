package app.detail.model;

/** What the detail screen's last-used row shows: a time, or a sentinel. */
public interface LastUsedState {
}
