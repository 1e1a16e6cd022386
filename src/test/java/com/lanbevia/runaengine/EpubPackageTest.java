package com.lanbevia.runaengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanbevia.runaengine.common.BDBFileUtil;
import com.lanbevia.runaengine.data.BDBEPUBTocType;
import com.lanbevia.runaengine.data.BDBePubNcx;
import com.lanbevia.runaengine.data.BDBePubNcxItem;
import com.lanbevia.runaengine.data.BDBePubTocItem;
import com.lanbevia.runaengine.epub.BDBePubController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The engine reads a real EPUB: container, package, spine, nav and NCX tables of contents. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EpubPackageTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private BDBePubController open(File root) {
        return new BDBePubController(RuntimeEnvironment.getApplication(), root.getPath(), false);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void readsPackageSpineAndNavToc() throws Exception {
        File root = EpubTestBook.unpack(tmp.newFolder("book"));
        BDBePubController controller = open(root);
        assertTrue(controller.CheckMimeType());
        assertTrue(controller.ParseBaseData());
        assertEquals("3.0", controller.getVersion());
        assertEquals("작은 책", controller.Package.Metadata.Title);
        assertEquals("홍길동", controller.Package.Metadata.Creator.get(0).Value);
        assertTrue(controller.FileOrdering());
        assertEquals(2, controller.GetContentFileCount());
        assertTrue(controller.ContentFileList.get(1).endsWith("OEBPS/ch2.xhtml"));
        assertTrue(controller.FindCover());
        assertTrue(controller.CoverImgPath.endsWith("OEBPS/img.png"));

        controller.MakeObjVersion(null, false, false);
        assertEquals(BDBEPUBTocType.NAV, controller.entry.tocType);
        List<BDBePubTocItem> toc = (List<BDBePubTocItem>) controller.getTocList();
        assertEquals(2, toc.size());
        assertEquals("1장 봄", toc.get(0).Text);
        assertEquals(0, toc.get(0)._spineIdx);
        assertEquals("ch2.xhtml#s2", toc.get(1).href);
        assertEquals(1, toc.get(1)._spineIdx);
    }

    @Test
    public void readsNcxToc() throws Exception {
        File root = EpubTestBook.unpack(tmp.newFolder("book"));
        BDBePubController controller = open(root);
        controller.ParseBaseData();
        BDBePubNcx ncx = new BDBePubNcx(controller);
        String ncxPath = new File(root, "OEBPS/toc.ncx").getPath();
        ncx.Parse(ncxPath, controller.getHomeDir() + File.separator);
        List<BDBePubNcxItem> items = ncx.getTocList();
        assertEquals(2, items.size());
        assertEquals("2장 여름", items.get(1).Text);
        assertEquals("ch2.xhtml#s2", items.get(1).Content);
        assertEquals(1, items.get(1)._spineIdx);
        assertEquals("작은 책", ncx.GetTitle().text);
    }

    @Test
    public void refusesWhatIsNoEpub() throws Exception {
        File root = EpubTestBook.unpack(tmp.newFolder("book"));
        Files.writeString(new File(root, "mimetype").toPath(), "application/zip");
        assertFalse(open(root).CheckMimeType());

        new File(root, "META-INF/container.xml").delete();
        assertFalse(open(root).ParseBaseData());

        // A spine item whose file is missing is left out of the reading order.
        File other = EpubTestBook.unpack(tmp.newFolder("other"));
        new File(other, "OEBPS/ch1.xhtml").delete();
        BDBePubController controller = open(other);
        controller.ParseBaseData();
        assertTrue(controller.FileOrdering());
        assertEquals(1, controller.GetContentFileCount());
    }

    @Test
    public void copyKeepsAnExistingFileUnlessToldToOverwrite() throws Exception {
        File dest = tmp.newFile("copy.txt");
        Files.writeString(dest.toPath(), "old");
        assertFalse(BDBFileUtil.copyToFile(new ByteArrayInputStream("new".getBytes()), dest, false));
        assertEquals("old", Files.readString(dest.toPath()));
        assertTrue(BDBFileUtil.copyToFile(new ByteArrayInputStream("new".getBytes()), dest, true));
        assertEquals("new", Files.readString(dest.toPath()));
    }
}
