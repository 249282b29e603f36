package model;

/**
 * One file of a WDeleted folder; selected is "true" or "false".
 */
public final class MediaItem {
    public final String filePath;
    public String selected;

    public MediaItem(String filePath, String selected) {
        this.filePath = filePath;
        this.selected = selected;
    }
}
