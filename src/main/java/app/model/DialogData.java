/*
 * Carries the texts of an OK/Cancel dialog through a fragment's arguments as a Parcelable. The
 * strings are read back by position, so writeToParcel and the Parcel constructor must keep one
 * order: title, message, positive text, negative text.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Texts of DialogOkCancelFragment; a null title or negative text hides that part. The fragment
 * reads it back from its arguments under getBundleKey().
 */
public class DialogData implements Parcelable {

    private final String title;
    /**
     * The only non-final field, so setMessage can replace the text after construction.
     */
    private String message;
    private final String positiveText;
    private final String negativeText;

    public DialogData(String title, String message, String positiveText, String negativeText) {
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    /**
     * Reordering these reads without changing writeToParcel would silently swap texts, for example
     * title and message.
     */
    protected DialogData(Parcel in) {
        title = in.readString();
        message = in.readString();
        positiveText = in.readString();
        negativeText = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String getNegativeText() {
        return negativeText;
    }

    /**
     * One constant for every instance, so a given arguments bundle holds one DialogData under it.
     */
    public String getBundleKey() {
        return "alert_dailog_extras";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(positiveText);
        dest.writeString(negativeText);
    }

    public static final Creator<DialogData> CREATOR = new Creator<DialogData>() {
        @Override
        public DialogData createFromParcel(Parcel in) {
            return new DialogData(in);
        }

        @Override
        public DialogData[] newArray(int size) {
            return new DialogData[size];
        }
    };
}
