package ua.sylevio.datamodule.model;

/**
 * The driving school shown in the learning section; api/block9 sends the same shape and only its
 * text is used.
 */
public class School {
    private String adress;
    private String text;
    private String phone;
    private String url;

    public String getAdress() {
        return adress;
    }

    public String getText() {
        return text;
    }

    public String getPhone() {
        return phone;
    }

    public String getUrl() {
        return url;
    }
}
