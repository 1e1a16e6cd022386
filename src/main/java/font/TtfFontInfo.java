/*
 * Collects the results of parsing one font: the reader, the table map and the name strings. An
 * empty string means no matching record was found, and the families set drops duplicates.
 */
package font;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TtfFontInfo {

  public TtfReader reader;
  public Map<TableKey, TableEntry> tables;
  public String postScriptName = "";
  public String fullName = "";
  public String copyright = "";
  public final Set<String> families = new HashSet<String>();
  public String subfamily = "";
}
