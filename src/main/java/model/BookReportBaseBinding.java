package model;

/**
 * An identifier entry of the OPF package (dc:identifier) holding its text.
 */
public class BookReportBaseBinding {
    public String text = "";

    public void setText(String text) {
        this.text = text;
    }
}
