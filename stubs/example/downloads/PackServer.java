/*
 * Stand-in for the hosts the app downloads its packs from (AssetUrls.baseUrl and
 * DownloadConfig.baseUrl; by default assets.example and downloads.example, which can't be
 * reached). It serves each folder under a root as a zip file: GET /a/b/name.zip answers with the
 * files of <root>/a/b/name/, their names taken relative to that folder, and 404 when there is no
 * such folder. Any other file under the root is served as it is. packs/ beside this file holds
 * the packs of placeholder images, laid out as the app's addresses and unzip folders ask:
 *   FreeStyle/<background folder>/   background packs, unzipped into .newbackgroud/<folder>/
 *   NewSticker/<pattern folder>/     pattern packs, unzipped into .pattern/, so each holds a
 *                                    <pattern folder>/ of images
 *   stickers/<id>/, newFramer_2/<id>/  sticker and frame packs, unzipped into .stickers/<id>/
 *                                    and .framer/<id>/
 *   shopping/bg_sticker_2/<id>.webp  the previews of the sticker and brush packs
 *   NewSticker/<pattern folder>.png  the page backgrounds of the pattern packs
 * Run: java -cp target/classes example.downloads.PackServer <port> [<packs folder>], then start
 * the app's JVM with -Dassets.base_url=http://127.0.0.1:<port> and
 * -Ddownloads.base_url=http://127.0.0.1:<port>/ (AssetUrls.baseUrl and DownloadConfig.baseUrl).
 */
package example.downloads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class PackServer {
    public final File root;
    public final HttpServer server;

    /**
     * Listens on every interface of this machine; port 0 takes a free one.
     */
    public PackServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
    }

    public PackServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        // The raw target: "//stickers/x.zip" parsed as a URI would make "stickers" a host.
        String path = exchange.getRequestURI().toString().split("\\?")[0].replaceAll("/+", "/");
        File folder = new File(root, path.replaceFirst("\\.zip$", ""));
        File file = new File(root, path);
        if ("GET".equals(exchange.getRequestMethod()) && !path.contains("..") && file.isFile()) {
            byte[] bytes = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(bytes);
            }
            return;
        }
        if (!"GET".equals(exchange.getRequestMethod()) || !path.endsWith(".zip") || path.contains("..")
                || !folder.isDirectory()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            addFolder(out, folder, "");
        }
        exchange.getResponseHeaders().add("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, zip.size());
        try (OutputStream body = exchange.getResponseBody()) {
            zip.writeTo(body);
        }
    }

    private static void addFolder(ZipOutputStream out, File folder, String prefix) throws IOException {
        File[] files = folder.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                addFolder(out, file, prefix + file.getName() + "/");
            } else {
                out.putNextEntry(new ZipEntry(prefix + file.getName()));
                out.write(Files.readAllBytes(file.toPath()));
                out.closeEntry();
            }
        }
    }

    public static void main(String[] args) throws IOException {
        File packs = new File(args.length > 1 ? args[1] : "stubs/example/downloads/packs");
        PackServer server = new PackServer(packs, Integer.parseInt(args[0])).start();
        System.out.println("Serving " + packs.getAbsolutePath() + " at " + server.getBaseUrl());
    }
}
