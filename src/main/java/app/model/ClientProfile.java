package app.model;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

/**
 * A plan as the plan screens show it (also called plan model / plan detail model there): plan id, title,
 * description, amount, rate title and whether it is the chosen one. The two plan bindings read the same values
 * under their own names: title = address = id (property id 14), amount = email = camels (1), description =
 * mobile (26), rate title = pan = feature1 (9), chosen = active = discount (22).
 */
public class ClientProfile extends BaseObservable implements Serializable {
    private String clientName;
    private String planTitle;
    private String email;
    private String mobile;
    private String pan;
    private boolean active;

    public ClientProfile(String clientName, String planTitle, String email, String mobile, String pan,
            boolean active) {
        this.clientName = clientName;
        this.planTitle = planTitle;
        this.email = email;
        this.mobile = mobile;
        this.pan = pan;
        this.active = active;
    }

    /**
     * The plan id is stored in clientName, so getPlanId and getClientName return the same field.
     */
    public String getPlanId() {
        return clientName;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
        // clientName has no property id here, so setting it notifies every bound property.
        notifyChange();
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
        // Id 14 covers title, address and id, which all read planTitle.
        notifyPropertyChanged(14);
    }

    public String getAddress() {
        return planTitle;
    }

    public String getId() {
        return planTitle;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        // Id 1 covers both email and camels.
        notifyPropertyChanged(1);
    }

    public String getCamels() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        // Id 26 is mobile, which the plan bindings read as description.
        notifyPropertyChanged(26);
    }

    public String getDescription() {
        return mobile;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
        // Id 9 covers pan and feature1.
        notifyPropertyChanged(9);
    }

    public String getFeature1() {
        return pan;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        // Id 22 covers active and discount.
        notifyPropertyChanged(22);
    }

    public boolean getDiscount() {
        return active;
    }
}
