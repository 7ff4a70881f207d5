package app.model;

/**
 * A runtime permission as the web-view screens ask for it: its label for messages and whether it
 * is granted.
 */
public class TabItem {

    private final String label;
    private final boolean granted;

    public TabItem(String label, boolean granted) {
        this.label = label;
        this.granted = granted;
    }

    /**
     * The permission's label as used in messages.
     */
    public String getLabel() {
        return label;
    }
}
