// Stand-in for com.radaee.pdf.Document of the Radaee PDF SDK (commercial, not served).
// It opens a real PDF (from a path, from memory or from a PDFStream) with Apache PDFBox and reports
// its pages, page sizes, outline and metadata. Return codes follow the SDK's: 0 opened, -1 a password
// is needed, -3 the data is no PDF or is damaged, -10 the file cannot be read.
package com.radaee.pdf;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Document {
    /** A source the document is read from, as the SDK defines it. */
    public interface PDFStream {
        boolean writeable();

        int get_size();

        int read(byte[] data);

        int write(byte[] data);

        void seek(int pos);

        int tell();
    }

    /** One outline (bookmark) entry: title, 0-based target page, next sibling and first child. */
    public static class Outline {
        private final String title;
        private final int dest;
        Outline next;
        Outline child;

        Outline(String title, int dest) {
            this.title = title;
            this.dest = dest;
        }

        public String GetTitle() {
            return title;
        }

        public int GetDest() {
            return dest;
        }

        public Outline GetNext() {
            return next;
        }

        public Outline GetChild() {
            return child;
        }
    }

    private boolean opened;
    private float[] pageWidths = new float[0];
    private float[] pageHeights = new float[0];
    private Outline outlines;
    private final Map<String, String> meta = new HashMap<>();

    public int Open(String path, String password) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.canRead()) {
            return -10;
        }
        try (PDDocument doc = Loader.loadPDF(file, password == null ? "" : password)) {
            return load(doc);
        } catch (InvalidPasswordException e) {
            return -1;
        } catch (IOException e) {
            return -3;
        }
    }

    public int OpenMem(byte[] data, String password) {
        if (data == null) {
            return -3;
        }
        try (PDDocument doc = Loader.loadPDF(data, password == null ? "" : password)) {
            return load(doc);
        } catch (InvalidPasswordException e) {
            return -1;
        } catch (IOException e) {
            return -3;
        }
    }

    public int OpenStream(PDFStream stream, String password) {
        if (stream == null) {
            return -10;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(stream.get_size(), 0));
        stream.seek(0);
        byte[] buffer = new byte[8192];
        int count;
        while ((count = stream.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        return OpenMem(out.toByteArray(), password);
    }

    private int load(PDDocument doc) {
        int count = doc.getNumberOfPages();
        pageWidths = new float[count];
        pageHeights = new float[count];
        for (int i = 0; i < count; i++) {
            PDRectangle box = doc.getPage(i).getMediaBox();
            pageWidths[i] = box.getWidth();
            pageHeights[i] = box.getHeight();
        }
        PDDocumentOutline outline = doc.getDocumentCatalog().getDocumentOutline();
        outlines = outline == null ? null : readOutline(doc, outline);
        PDDocumentInformation info = doc.getDocumentInformation();
        meta.clear();
        if (info != null) {
            putMeta("Title", info.getTitle());
            putMeta("Author", info.getAuthor());
            putMeta("Subject", info.getSubject());
            putMeta("Keywords", info.getKeywords());
            putMeta("Creator", info.getCreator());
            putMeta("Producer", info.getProducer());
        }
        opened = true;
        return 0;
    }

    private void putMeta(String tag, String value) {
        if (value != null) {
            meta.put(tag, value);
        }
    }

    private static Outline readOutline(PDDocument doc, PDOutlineNode parent) {
        List<Outline> items = new ArrayList<>();
        for (PDOutlineItem item : parent.children()) {
            int dest = -1;
            try {
                PDPage page = item.findDestinationPage(doc);
                if (page != null) {
                    dest = doc.getPages().indexOf(page);
                }
            } catch (IOException ignored) {
            }
            Outline entry = new Outline(item.getTitle(), dest);
            if (item.hasChildren()) {
                entry.child = readOutline(doc, item);
            }
            if (!items.isEmpty()) {
                items.get(items.size() - 1).next = entry;
            }
            items.add(entry);
        }
        return items.isEmpty() ? null : items.get(0);
    }

    public boolean IsOpened() {
        return opened;
    }

    public int GetPageCount() {
        return pageWidths.length;
    }

    public float GetPageWidth(int pageno) {
        return pageWidths[pageno];
    }

    public float GetPageHeight(int pageno) {
        return pageHeights[pageno];
    }

    /** The first top-level outline entry, or null when the PDF has no outline. */
    public Outline GetOutlines() {
        return outlines;
    }

    /** Document information by the SDK's tag names ("Title", "Author", ...); "" when absent. */
    public String GetMeta(String tag) {
        String value = meta.get(tag);
        return value == null ? "" : value;
    }

    public void Close() {
        opened = false;
        pageWidths = new float[0];
        pageHeights = new float[0];
        outlines = null;
        meta.clear();
    }
}
