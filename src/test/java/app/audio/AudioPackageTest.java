package app.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import app.audio.player.FileMediaDataSource;
import app.readingtime.BookInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AudioPackageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final BookInfo book = new BookInfo("A001", "소리 책", "작가", "출판사", "", "", 0, "", "", "N", "", 0, 0, "N", 0, "");

    @After
    public void close() {
        AudioPackage.setOpened(null);
    }

    @Test
    public void plainPackageUnpacksItsPartsAndTracks() throws IOException {
        File file = AudioTestBook.write(folder.newFile("A001.zip"), null);
        AudioPackage.setOpened(AudioPackage.unpack(file, folder.newFolder("cache")));

        AudioManifest manifest = AudioBookInfoKt.getManifest(book);
        assertEquals("test-client", AudioBookInfoKt.getClientGUID(book));
        assertEquals("style.css", AudioBookInfoKt.getCss(book));
        assertNull(manifest.getKey());
        assertEquals("작가", AudioBookInfoKt.getMetadata(book).getAuthor());
        assertNull(AudioBookInfoKt.getSettings(book));
        List<AudioPlaylistItem> playlist = AudioBookInfoKt.getTocInfo(book).getMediaSource().getMediaBook().getPlaylist();
        assertEquals(Arrays.asList("1장", "2장"), Arrays.asList(playlist.get(0).getTitle(), playlist.get(1).getTitle()));
        assertEquals(AudioTestBook.TRACK_MS, playlist.get(1).getStartTime());

        // a plain track is played from the unpacked file as it is
        File track = new File(AudioPackage.getOpened().mediaPath(playlist.get(1).getUrl()));
        FileMediaDataSource source = new FileMediaDataSource(track);
        byte[] head = new byte[4];
        assertEquals(4, source.readAt(0, head, 0, 4));
        assertArrayEquals("RIFF".getBytes(), head);
        assertEquals(track.length(), source.getSize());
        assertEquals(-1, source.readAt(track.length(), head, 0, 4));
        source.close();
    }

    @Test
    public void aPackageWithoutItsPartsOrNoPackageAtAllIsRefused() throws IOException {
        File notZip = folder.newFile("B001.zip");
        Files.write(notZip.toPath(), "not a package".getBytes());
        assertThrows(IOException.class, () -> AudioPackage.unpack(notZip, folder.newFolder("b")));

        // nothing opened: the book's parts cannot be read, and its style sheet is simply absent
        assertThrows(FileNotFoundException.class, () -> AudioBookInfoKt.getManifest(book));
        assertNull(AudioBookInfoKt.getCss(book));

        // a package whose manifest names no table of contents
        File dir = folder.newFolder("c");
        Files.write(new File(dir, AudioPackage.MANIFEST).toPath(), "{\"clientGUID\":\"x\"}".getBytes());
        AudioPackage.setOpened(new AudioPackage(dir.getPath(), path -> {
            try {
                return Files.readAllBytes(new File(path).toPath());
            } catch (IOException e) {
                return null;
            }
        }));
        assertNull(AudioBookInfoKt.getMetadata(book));
        assertThrows(FileNotFoundException.class, () -> AudioBookInfoKt.getTocInfo(book));
    }
}
