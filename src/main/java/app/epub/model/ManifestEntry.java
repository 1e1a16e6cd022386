/*
 * Media type and href of one manifest entry, both empty strings by default.
 */
package app.epub.model;

public class ManifestEntry {
    public String mediaType = "";
    public String href = "";
}
