package model;

/**
 * One stored message. url is the app's own link to its chat, action the route a tap takes (see
 * FragmentNavigator), and status 3 once the item has been opened.
 */
public final class DeletedMessageItem {
    public final String title;
    public final String text;
    public final long time;
    public String url;
    public int action;
    public int status;

    public DeletedMessageItem(String title, String text, long time) {
        this.title = title;
        this.text = text;
        this.time = time;
    }

    @Override
    public String toString() {
        return text;
    }
}
