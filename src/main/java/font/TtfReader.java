package font;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class TtfReader {

  public byte[] data;
  public int size;
  public int position;

  /**
   * Reads the stream to its end in 4096-byte chunks; the stream is not closed here.
   */
  public TtfReader(InputStream inputStream) throws IOException {
    int n;
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    while (-1 != (n = inputStream.read(buffer))) {
      bos.write(buffer, 0, n);
    }
    data = bos.toByteArray();
    size = data.length;
    position = 0;
  }

  public static TtfFontInfo parse(InputStream inputStream) throws
      IOException {
    TtfFontInfo fontInfo = new TtfFontInfo();
    fontInfo.reader = new TtfReader(inputStream);

    // Skip the four version bytes
    fontInfo.reader.readUnsignedByte();
    fontInfo.reader.readUnsignedByte();
    fontInfo.reader.readUnsignedByte();
    fontInfo.reader.readUnsignedByte();
    // numTables sits at offset 4. The six bytes skipped after it are header fields not used here.
    int numTables = fontInfo.reader.readUInt16();
    fontInfo.reader.seek(fontInfo.reader.position + 6);
    fontInfo.tables = new HashMap<TableKey, TableEntry>();
    TableEntry[] dirTabs = new TableEntry[numTables];
    for (int i = 0; i < numTables; i++) {
      dirTabs[i] = new TableEntry();
      dirTabs[i].tag[0] = fontInfo.reader.readByte();
      dirTabs[i].tag[1] = fontInfo.reader.readByte();
      dirTabs[i].tag[2] = fontInfo.reader.readByte();
      dirTabs[i].tag[3] = fontInfo.reader.readByte();
      // Each directory record is 16 bytes: the tag, four skipped bytes, then a 32-bit offset and a
      // 32-bit length.
      fontInfo.reader.seek(fontInfo.reader.position + 4);
      dirTabs[i].offset = fontInfo.reader.readUInt32();
      dirTabs[i].length = fontInfo.reader.readUInt32();
      TableKey key = new TableKey(new String(dirTabs[i].tag, "ISO-8859-1"));
      // A duplicate tag replaces the earlier entry.
      fontInfo.tables.put(key, dirTabs[i]);
    }
    // After the loop the position is 12 + 16 × numTables, for example 172 for 10 tables, so this
    // entry spans the header and the directory.
    fontInfo.tables.put(TableKey.tableDirectoryKey,
        new TableEntry(0, fontInfo.reader.position));
    TableEntry nameDirEntry =
        fontInfo.tables.get(TableKey.nameKey);
    if (nameDirEntry == null) {
      // Without a name table, no names are read.
      return fontInfo;
    }
    // The +2 skips the name table's format field.
    fontInfo.reader.seek(nameDirEntry.offset + 2);
    // nameTableStart is the table offset plus 2, pointing at the record count.
    int nameTableStart = fontInfo.reader.position;
    int numberOfNameRecords = fontInfo.reader.readUInt16();
    // The string storage offset counts from the start of the name table
    int offsetStartOfNameValues =
        fontInfo.reader.readUInt16()
        + nameTableStart - 2;
    // Records begin after the count and storage-offset fields. Each record is 12 bytes, and seek
    // advances by 12 whether or not the record is kept.
    int seek = nameTableStart + 4;
    for (int i = 0; i < numberOfNameRecords; i++) {
      fontInfo.reader.seek(seek);
      int platformId = fontInfo.reader.readUInt16();
      int encodingId = fontInfo.reader.readUInt16();
      int languageId = fontInfo.reader.readUInt16();
      int nameId = fontInfo.reader.readUInt16();
      int lengthOfNameString = fontInfo.reader.readUInt16();
      seek += 12;

      // Only Macintosh (1) and Microsoft (3) records with encoding 0 or 1
      if ((platformId != 1 && platformId != 3) ||
          (encodingId != 0 && encodingId != 1)) {
        continue;
      }

      // The record's sixth field is its string offset. It is read only for kept records and added
      // to the storage start.
      fontInfo.reader.seek(fontInfo.reader.readUInt16() + offsetStartOfNameValues);
      TtfReader reader = fontInfo.reader;
      int start = reader.position;
      // Checked before copying so that a string running past the buffer raises EOFException
      // instead of an array error.
      if (lengthOfNameString + start > reader.size) {
        throw new EOFException("Reached EOF, file size=" + reader.size);
      }
      byte[] b = new byte[lengthOfNameString];
      System.arraycopy(reader.data, start, b, 0, lengthOfNameString);
      reader.position += lengthOfNameString;
      String value;
      if (platformId == 3) {
        value = new String(b, "UTF-16BE");
      } else {
        // A Macintosh string whose first byte is zero is decoded as UTF-16BE, otherwise as
        // ISO-8859-1. An empty string uses ISO-8859-1.
        value = new String(b, lengthOfNameString <= 0 || b[0] != 0 ?
            "ISO-8859-1" : "UTF-16BE");
      }

      switch (nameId) {
        case 4: // full font name
          // Any later Microsoft record with language 0x0409 replaces an earlier value, so the last
          // such record wins.
          if (fontInfo.fullName.length() == 0 ||
              (platformId == 3 && languageId == 0x0409)) {
            // Prefer the Microsoft US English name
            fontInfo.fullName = value;
          }
          break;
        case 2: // font subfamily
          if (fontInfo.subfamily.length() == 0) {
            fontInfo.subfamily = value;
          }
          break;
        case 0: // copyright notice
          if (fontInfo.copyright.length() == 0) {
            fontInfo.copyright = value;
          }
          break;
        case 1: // font family
        case 16: // typographic family
          // Both family IDs go into one set, so a name present under both is kept once.
          fontInfo.families.add(value);
          break;
        case 6: // PostScript name
          if (fontInfo.postScriptName.length() == 0) {
            fontInfo.postScriptName = value;
          }
          break;
        default:
      }
    }
    return fontInfo;
  }

  public final byte readByte() throws EOFException {
    if (position >= size) {
      throw new EOFException("Reached EOF, file size=" + size);
    }
    return data[position++];
  }

  public int readUnsignedByte() throws EOFException {
    // uint8 = 0..255 (not -128..127)
    int b = readByte();
    // For example, byte 0xFF is read as -1 and returned as 255.
    return b < 0 ? b + 256 : b;
  }

  /**
   * The first byte is the most significant. For example, bytes 0x00 0x01 0x02 0x03 give 66051, and
   * a long holds values up to 4294967295 without going negative.
   */
  public long readUInt32() throws EOFException {
    long ul = readUnsignedByte();
    ul <<= 8;
    ul += readUnsignedByte();
    ul <<= 8;
    ul += readUnsignedByte();
    ul <<= 8;
    ul += readUnsignedByte();
    return ul;
  }

  public int readUInt16() throws EOFException {
    // Java evaluates left to right, so the first byte read is the high one. For example, 0x01 0x00
    // gives 256.
    return (readUnsignedByte() << 8) + readUnsignedByte();
  }

  public void seek(long offset) throws EOFException {
    // An offset equal to size is allowed; it puts the cursor at the end, so the next read fails.
    if (offset > size || offset < 0) {
      throw new EOFException("Reached EOF, file size=" + size + " offset=" +
          offset);
    }
    position = (int) offset;
  }
}
