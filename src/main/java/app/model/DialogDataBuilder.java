package app.model;

/**
 * Builds a DialogData; a dialog without a negative text shows only its "OK" button.
 */
public class DialogDataBuilder {

    private String title;
    private String message;

    public DialogDataBuilder title(String title) {
        this.title = title;
        return this;
    }

    public DialogDataBuilder message(String message) {
        this.message = message;
        return this;
    }

    public DialogData build() {
        // The positive text is always "OK" and the negative text null, so only one button shows.
        return new DialogData(title, message, "OK", null);
    }
}
