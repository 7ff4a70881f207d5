package app.model;

import androidx.databinding.BaseObservable;

/**
 * The model the change-password layout (layout_chng_password) observes as a whole (property id 0).
 */
public class ObservableModel extends BaseObservable {
}
