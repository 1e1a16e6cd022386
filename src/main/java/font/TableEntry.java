/*
 * Describes one table directory record of a TrueType file: a four-byte tag plus the table's byte
 * offset and length within the file.
 */
package font;

public class TableEntry {

  /**
   * Raw tag bytes. ISO-8859-1 decoding maps each byte to exactly one character, so a four-byte tag
   * becomes a four-character key.
   */
  public final byte[] tag = new byte[4];
  public long offset;
  public long length;

  public TableEntry() {
  }

  /**
   * Used for synthetic entries such as the directory span, where the tag is left unset.
   */
  public TableEntry(long offset, long length) {
    this.offset = offset;
    this.length = length;

  }

  @Override
  public String toString() {
    // Tag bytes print as numbers, and the final append prints the tag as text.
    return new StringBuilder()
        .append("Read dir tab [")
        .append(tag[0])
        .append(" ")
        .append(tag[1])
        .append(" ")
        .append(tag[2])
        .append(" ")
        .append(tag[3])
        .append("] offset: ")
        .append(offset)
        .append(" bytesToUpload: ")
        .append(length)
        .append(" name: ")
        .append(new String(tag, java.nio.charset.StandardCharsets.ISO_8859_1))
        .toString();
  }
}
