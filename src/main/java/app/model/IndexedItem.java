package app.model;

/**
 * One onboarding page: a drawable (index), a title (first) and a description (second).
 */
public class IndexedItem {

    /**
     * Holds a drawable resource id. first is the title and second the description.
     */
    private final int index;
    private final String first;
    private final String second;

    public IndexedItem(int index, String first, String second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    public int getIndex() {
        return index;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
