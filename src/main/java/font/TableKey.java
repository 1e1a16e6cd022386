/*
 * Wraps a table tag string for use as a map key, with equality and hash taken from the string
 * alone.
 */
package font;

public final class TableKey {

  public final String tag;

  public TableKey(String tag) {
    this.tag = tag;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof TableKey)) {
      return false;
    }
    TableKey other = (TableKey) obj;
    return this.tag.equals(other.tag);
  }

  @Override
  public int hashCode() {
    return tag.hashCode();
  }

  @Override
  public String toString() {
    return tag;
  }

  /**
   * This key is longer than four characters, so it cannot match a tag read from a file.
   */
  public static final TableKey tableDirectoryKey = new TableKey(
      "tableDirectory");
  public static final TableKey nameKey = new TableKey("name");
}
