package app.model;

import androidx.databinding.BaseObservable;

/**
 * Two texts bound two-way on the forgot-password form (layout_forgot_password_screen): first is the email,
 * second the OTP. Property ids as the binding reads them: first 15, second 20.
 */
public class ObservableStrings extends BaseObservable {
    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
        // Id 15 is the id the forgot-password binding observes for the email field.
        notifyPropertyChanged(15);
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
        // Id 20 is the OTP field, and a different id would leave the bound view stale.
        notifyPropertyChanged(20);
    }
}
