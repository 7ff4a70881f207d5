/*
 * Holds one step's three texts, fixed at construction; since they never change there is no setter
 * and no notifyPropertyChanged call, and bound views read each value once.
 */
package app.model;

import androidx.databinding.BaseObservable;

/**
 * One step of a plan's process: title (property id 10), subtitle (3) and description (5).
 */
public class PlanItem extends BaseObservable {
    private final String title;
    private final String subtitle;
    private final String description;

    public PlanItem(String title, String subtitle, String description) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }
}
