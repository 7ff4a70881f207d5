package app.model;

import androidx.databinding.BaseObservable;

/**
 * Two text answers bound two-way on the login screen (layout_login_screen): first is the password, second the
 * email. Property ids as the binding reads them: first 21, second 7.
 */
public class ObservableAnswers extends BaseObservable {
    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
        // Id 21 is the id the login binding observes for the password field.
        notifyPropertyChanged(21);
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
        // Id 7 is the email field, and a different id would leave the bound view stale.
        notifyPropertyChanged(7);
    }
}
