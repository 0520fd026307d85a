// Stand-in for the app's backend server: placeholder images (one solid colour each), small EPUB files and the documents' web pages it serves itself.
package io.drasavia.stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Media {

    private static final Pattern IMAGE = Pattern.compile("/image/([0-9a-fA-F]{6})/(\\d{1,4})x(\\d{1,4})\\.png");
    private static final Pattern EPUB = Pattern.compile("/epub/([0-9a-f]+)\\.epub");
    private static final Pattern PAGE = Pattern.compile("/page/([a-z-]+)");

    private Media() {
    }

    static boolean serve(HttpExchange exchange, Request request, State state) throws IOException {
        if (!request.method.equals("GET")) return false;
        Matcher image = IMAGE.matcher(request.path);
        if (image.matches()) {
            int width = Math.max(1, Math.min(2000, Integer.parseInt(image.group(2))));
            int height = Math.max(1, Math.min(2000, Integer.parseInt(image.group(3))));
            send(exchange, "image/png", png(Integer.parseInt(image.group(1), 16), width, height));
            return true;
        }
        Matcher epub = EPUB.matcher(request.path);
        if (epub.matches()) {
            Integer chapterId;
            synchronized (state) {
                chapterId = state.epubChapter(epub.group(1));
            }
            if (chapterId == null) {
                exchange.sendResponseHeaders(404, -1);
                return true;
            }
            JsonObject title = state.titleOfChapter(chapterId);
            send(exchange, "application/epub+zip", epub(title, State.chapter(title, chapterId)));
            return true;
        }
        Matcher page = PAGE.matcher(request.path);
        if (page.matches()) {
            JsonObject doc;
            synchronized (state) {
                doc = State.find(state.list("documents"), "path", page.group(1));
            }
            if (doc == null) {
                exchange.sendResponseHeaders(404, -1);
                return true;
            }
            send(exchange, "text/html; charset=utf-8", ("<html><head><title>" + doc.get("title").getAsString() + "</title></head><body>"
                    + doc.get("html").getAsString() + "</body></html>").getBytes(StandardCharsets.UTF_8));
            return true;
        }
        return false;
    }

    static byte[] png(int rgb, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] row = new int[width];
        java.util.Arrays.fill(row, rgb);
        for (int y = 0; y < height; y++) image.setRGB(0, y, width, 1, row, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static byte[] epub(JsonObject title, JsonObject chapter) throws IOException {
        String name = escape(title.get("name").getAsString() + " - " + chapter.get("name").getAsString());
        String text = escape(chapter.get("text").getAsString());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            byte[] mimetype = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry first = new ZipEntry("mimetype");
            first.setMethod(ZipEntry.STORED);
            first.setSize(mimetype.length);
            CRC32 crc = new CRC32();
            crc.update(mimetype);
            first.setCrc(crc.getValue());
            zip.putNextEntry(first);
            zip.write(mimetype);
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                    + "<rootfiles><rootfile full-path=\"content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            put(zip, "content.opf", "<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"3.0\" unique-identifier=\"id\">"
                    + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:identifier id=\"id\">chapter-" + chapter.get("id").getAsInt()
                    + "</dc:identifier><dc:title>" + name + "</dc:title><dc:language>en</dc:language></metadata>"
                    + "<manifest><item id=\"nav\" href=\"nav.xhtml\" media-type=\"application/xhtml+xml\" properties=\"nav\"/>"
                    + "<item id=\"text\" href=\"text.xhtml\" media-type=\"application/xhtml+xml\"/></manifest>"
                    + "<spine><itemref idref=\"text\"/></spine></package>");
            put(zip, "nav.xhtml", "<?xml version=\"1.0\"?><html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:epub=\"http://www.idpf.org/2007/ops\">"
                    + "<head><title>" + name + "</title></head><body><nav epub:type=\"toc\"><ol><li><a href=\"text.xhtml\">" + name
                    + "</a></li></ol></nav></body></html>");
            put(zip, "text.xhtml", "<?xml version=\"1.0\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + name
                    + "</title></head><body><h1>" + name + "</h1><p>" + text + "</p></body></html>");
        }
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
