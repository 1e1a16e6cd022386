/*
 * Read-only adapter that lets the PDF Document read from an UnDrmInputStream. Size, reads,
 * position and seeks go straight to the source, while write returns 0 and writeable reports false,
 * so nothing is written back.
 */
package app.pdfviewer;

import com.lanbevia.UnDrmInputStream;
import com.radaee.pdf.Document;

public final class UnDrmStream implements Document.PDFStream {
    public final UnDrmInputStream source;

    public UnDrmStream(UnDrmInputStream source) {
        this.source = source;
    }


    @Override
    public int get_size() {
        return this.source.getLength();
    }


    @Override
    public int read(byte[] bytes) {
        return this.source.read(bytes);
    }


    @Override
    public int write(byte[] bytes) {
        return 0;
    }

    @Override
    public int tell() {
        return this.source.getPosition();
    }

    @Override
    public void seek(int position) {
        this.source.seek(position);
    }

    @Override
    public boolean writeable() {
        return false;
    }

}
