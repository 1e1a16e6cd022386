package model;

/**
 * A dated metadata entry of the OPF package (dc:date).
 */
public class MetaItem {
    public String date = "";

    public void setDate(String date) {
        this.date = date;
    }
}
