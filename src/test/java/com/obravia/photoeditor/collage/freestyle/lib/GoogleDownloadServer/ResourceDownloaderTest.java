/*
 * Drives ResourceDownloader against a local PackServer serving stub packs, or against a closed
 * port, and checks what ends up on disk and which outcome the listener reports. AssetUrls.baseUrl
 * and DownloadConfig.baseUrl are static, so each test's instance captures them at construction and
 * the @After method restores them and stops any server. Every download goes through the download
 * helper. It attaches a fresh Listener to the shared ResourceDownloader instance, starts the
 * request, and blocks in waitFor until onComplete, onError or onCancel sets an outcome.
 */
package com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer;

import static com.obravia.photoeditor.collage.freestyle.TouchEvents.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.photoeditor.collage.AppPaths;
import com.obravia.photoeditor.collage.CollageConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import example.downloads.PackServer;

@RunWith(RobolectricTestRunner.class)
public class ResourceDownloaderTest {
    /**
     * JUnit creates a new instance for each test method, so these initialisers capture the hosts
     * as they were before the test changed them.
     */
    public final Context context = RuntimeEnvironment.getApplication();
    public final String assetHost = AssetUrls.baseUrl;
    public final String downloadHost = DownloadConfig.baseUrl;
    public PackServer server;

    @After
    public void stopServer() {
        AssetUrls.baseUrl = assetHost;
        DownloadConfig.baseUrl = downloadHost;
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void backgroundPackIsDownloadedUnzippedAndReported() throws Exception {
        // Port 0 lets the system pick a free port; getBaseUrl then gives the real address.
        server = new PackServer(new File("stubs/example/downloads/packs"), 0).start();
        AssetUrls.baseUrl = server.getBaseUrl();

        Listener listener = download(downloader -> downloader.downloadBackground("gradient"));

        assertEquals("complete", listener.outcome);
        assertTrue(listener.progressed);
        File folder = new File(ResourceDownloader.getBackgroundDir("gradient"));
        // The gradient stub pack holds images named 1.jpg to 27.jpg, and every one must be
        // unzipped into the background folder.
        for (int i = 1; i <= 27; i++) {
            assertTrue(new File(folder, i + ".jpg").isFile());
        }
    }

    @Test
    public void unreachableHostReportsTheFailureAndLeavesNoPack() throws Exception {
        // Binding a free port and closing it right away leaves a port with nothing listening, so
        // the download fails when it connects.
        try (ServerSocket socket = new ServerSocket(0)) {
            AssetUrls.baseUrl = "http://127.0.0.1:" + socket.getLocalPort();
        }

        Listener listener = download(downloader -> downloader.downloadBackground("gradient"));

        assertEquals("error", listener.outcome);
        // After a failed download, neither the zip nor any unzipped image may remain.
        assertFalse(new File(ResourceDownloader.getBackgroundZipPath("gradient")).exists());
        assertFalse(new File(ResourceDownloader.getBackgroundDir("gradient"), "1.jpg").exists());
    }

    @Test
    public void brokenBackgroundPackReportsTheFailureAndKeepsNoZip() throws Exception {
        File packs = Files.createTempDirectory("packs").toFile();
        File zip = new File(packs, "FreeStyle/cut.zip");
        zip.getParentFile().mkdirs();
        // This builds a valid one-entry zip, then cuts it to its first 40 bytes, so the file
        // downloads but cannot be unzipped.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("1.jpg"));
            out.write(new byte[4096]);
            out.closeEntry();
        }
        Files.write(zip.toPath(), Arrays.copyOf(Files.readAllBytes(zip.toPath()), 40));
        server = new PackServer(packs, 0).start();
        AssetUrls.baseUrl = server.getBaseUrl();

        Listener listener = download(downloader -> downloader.downloadBackground("cut"));

        assertEquals("error", listener.outcome);
        // A pack that fails to unzip must report an error and leave no zip behind.
        assertFalse(new File(ResourceDownloader.getBackgroundZipPath("cut")).exists());
    }

    @Test
    public void packAlreadyDownloadedIsReportedWithoutAskingTheHost() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            AssetUrls.baseUrl = "http://127.0.0.1:" + socket.getLocalPort();
        }
        // Only a 3-byte file sits at the zip path, yet the download completes while the host is
        // unreachable, so the presence of the zip alone counts as already downloaded.
        write(new File(ResourceDownloader.getBackgroundZipPath("dark")));

        assertEquals("complete", download(downloader -> downloader.downloadBackground("dark")).outcome);
    }

    @Test
    public void patternPackAlreadyDownloadedIsReportedWithoutAskingTheHost() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            AssetUrls.baseUrl = "http://127.0.0.1:" + socket.getLocalPort();
        }
        // Pattern packs are checked at the zip path under STICKER_DIR, inside a folder named after
        // the pack.
        write(new File(context.getFilesDir() + AppPaths.STICKER_DIR + "StickerCat/StickerCat.zip"));

        assertEquals("complete", download(downloader -> downloader.downloadPattern("StickerCat")).outcome);
    }

    @Test
    public void entriesThatWouldLandOutsideTheFolderAreSkipped() throws Exception {
        File zip = new File(context.getCacheDir(), "pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[]{"inner/1.png", "../outside.png"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(1);
                out.closeEntry();
            }
        }
        File dest = new File(context.getCacheDir(), "pack");

        // Two entries go in: a nested one, which must be extracted along with its folder, and one
        // using "../", which would land in the cache dir beside dest and so must be skipped.
        ZipExtractor.unzip(zip.getPath(), dest.getPath());

        assertTrue(new File(dest, "inner/1.png").isFile());
        assertFalse(new File(context.getCacheDir(), "outside.png").exists());
    }

    @Test
    public void stickerFrameAndPatternPacksFromTheDefaultSourceLandWhereTheirReadersLook() throws Exception {
        File packs = Files.createTempDirectory("packs").toFile();
        write(new File(packs, "stickers/cute/01.png"));
        write(new File(packs, "newFramer_2/12/12.json"));
        // Stub files are laid out at the paths the default source serves for each pack type,
        // including the doubled StickerCat folder for patterns.
        write(new File(packs, "NewSticker/StickerCat/StickerCat/1.png"));
        server = new PackServer(packs, 0).start();
        // Both hosts point at the same server, so each pack type is served whichever host it uses;
        // DownloadConfig expects a trailing slash.
        DownloadConfig.baseUrl = server.getBaseUrl() + "/";
        AssetUrls.baseUrl = server.getBaseUrl();
        // The default source must be selected without the test switching it.
        assertTrue(ResourceDownloader.useGoogleSource);

        assertEquals("complete", download(downloader -> downloader.downloadSticker("cute")).outcome);
        assertTrue(new File(ResourceDownloader.getStickerPath("cute", "01.png")).isFile());

        assertEquals("complete", download(downloader -> downloader.downloadFrame("12")).outcome);
        assertTrue(new File(ResourceDownloader.getFramerJsonPath("12")).isFile());
        // A frame download must leave both the extracted JSON and the zip itself in the framer
        // folder.
        assertTrue(new File(context.getFilesDir() + CollageConstants.FRAMER_DIR + "12/12.zip").isFile());

        assertEquals("complete", download(downloader -> downloader.downloadPattern("StickerCat")).outcome);
        // The pattern's image must end up directly under the pack folder in STICKER_DIR.
        assertTrue(new File(context.getFilesDir() + AppPaths.STICKER_DIR + "StickerCat/1.png").isFile());
    }

    /**
     * Lets each test choose which download method to start on the shared downloader.
     */
    interface Request {
        void start(ResourceDownloader downloader);
    }

    public Listener download(Request request) throws InterruptedException {
        Listener listener = new Listener();
        // setListener returns the downloader, so the new listener is in place before the request
        // starts.
        request.start(ResourceDownloader.getInstance(context).setListener(listener));
        waitFor(() -> listener.outcome != null);
        return listener;
    }

    /**
     * Writes 3 placeholder bytes and creates any missing parent folders, enough for checks that
     * only look for a file.
     */
    public static void write(File file) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
    }

    /**
     * Keeps only the last outcome as a word; progressed is set on the first progress call and
     * never cleared.
     */
    public static class Listener implements DownloadListener {
        public String outcome;
        public boolean progressed;

        @Override
        public void onProgress(int progress, int max) {
            progressed = true;
        }

        @Override
        public void onComplete() {
            outcome = "complete";
        }

        @Override
        public void onError() {
            outcome = "error";
        }

        @Override
        public void onCancel() {
            outcome = "cancel";
        }
    }
}
