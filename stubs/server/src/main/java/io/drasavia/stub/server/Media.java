// Stand-in for the app's backend server: placeholder images (one solid colour each), chapters as small fixed-layout EPUB files (served whole and file by file) and the documents' web pages it serves itself.
package io.drasavia.stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Media {

    private static final Pattern IMAGE = Pattern.compile("/image/([0-9a-fA-F]{6})/(\\d{1,4})x(\\d{1,4})\\.png");
    private static final Pattern EPUB = Pattern.compile("/epub/([0-9a-f]+)(\\.epub|/(.+))");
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
            Map<String, byte[]> files = files(title, State.chapter(title, chapterId));
            if (epub.group(3) == null) send(exchange, "application/epub+zip", zip(files));
            else if (files.containsKey(epub.group(3))) send(exchange, epub.group(3).endsWith(".png") ? "image/png" : "application/xhtml+xml", files.get(epub.group(3)));
            else exchange.sendResponseHeaders(404, -1);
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

    /** A title's chapters are epubs when it says so; a novel's always are. */
    static boolean isEpub(JsonObject title) {
        return title.has("chapterFileFormat") ? title.get("chapterFileFormat").getAsString().equals("epub") : title.get("type").getAsString().equals("novel");
    }

    /**
     * A chapter as a fixed-layout epub, every page an image in its own xhtml page, with a navigation
     * file listing the pages: a comic's pages are shades of its colour, a novel's its name and then
     * its text, one paragraph a page.
     */
    static Map<String, byte[]> files(JsonObject title, JsonObject chapter) throws IOException {
        String name = escape(title.get("name").getAsString() + " - " + chapter.get("name").getAsString());
        List<byte[]> pages = new ArrayList<>();
        if (chapter.has("text")) {
            pages.add(textPage(title.get("name").getAsString(), chapter.get("name").getAsString(), 40));
            for (String paragraph : chapter.get("text").getAsString().split("\n\n")) pages.add(textPage("", paragraph, 30));
        } else {
            int color = Integer.parseInt(title.get("color").getAsString(), 16);
            for (int page = 0; page < chapter.get("pages").getAsInt(); page++) pages.add(png(color ^ (page * 0x101010), 720, 1040));
        }
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("META-INF/container.xml", bytes("<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                + "<rootfiles><rootfile full-path=\"content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>"));
        StringBuilder manifest = new StringBuilder("<item id=\"nav\" href=\"nav.xhtml\" media-type=\"application/xhtml+xml\" properties=\"nav\"/>");
        StringBuilder spine = new StringBuilder();
        StringBuilder toc = new StringBuilder();
        for (int page = 1; page <= pages.size(); page++) {
            manifest.append("<item id=\"p").append(page).append("\" href=\"p").append(page).append(".xhtml\" media-type=\"application/xhtml+xml\"/>")
                    .append("<item id=\"i").append(page).append("\" href=\"p").append(page).append(".png\" media-type=\"image/png\"/>");
            spine.append("<itemref idref=\"p").append(page).append("\"/>");
            toc.append("<li><a href=\"p").append(page).append(".xhtml\">Page ").append(page).append("</a></li>");
            files.put("p" + page + ".xhtml", bytes("<?xml version=\"1.0\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + name
                    + "</title></head><body><img src=\"p" + page + ".png\" alt=\"Page " + page + "\"/></body></html>"));
            files.put("p" + page + ".png", pages.get(page - 1));
        }
        files.put("content.opf", bytes("<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"3.0\" unique-identifier=\"id\">"
                + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:identifier id=\"id\">chapter-" + chapter.get("id").getAsInt()
                + "</dc:identifier><dc:title>" + name + "</dc:title><dc:language>en</dc:language></metadata>"
                + "<manifest>" + manifest + "</manifest><spine page-progression-direction=\"ltr\">" + spine + "</spine></package>"));
        files.put("nav.xhtml", bytes("<?xml version=\"1.0\"?><html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:epub=\"http://www.idpf.org/2007/ops\">"
                + "<head><title>" + name + "</title></head><body><nav epub:type=\"toc\"><ol>" + toc + "</ol></nav></body></html>"));
        return files;
    }

    /** A page of text: a heading, then the words wrapped to the page's width. */
    static byte[] textPage(String heading, String text, int size) throws IOException {
        BufferedImage image = new BufferedImage(720, 1040, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xfaf6ee));
        g.fillRect(0, 0, 720, 1040);
        g.setColor(new Color(0x212121));
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        int y = 120;
        if (!heading.isEmpty()) {
            g.setFont(new Font(Font.SERIF, Font.BOLD, 48));
            g.drawString(heading, 60, y);
            y += 100;
        }
        g.setFont(new Font(Font.SERIF, Font.PLAIN, size));
        StringBuilder line = new StringBuilder();
        for (String word : text.split(" ")) {
            if (line.length() > 0 && g.getFontMetrics().stringWidth(line + " " + word) > 600) {
                g.drawString(line.toString(), 60, y);
                y += size * 3 / 2;
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        g.drawString(line.toString(), 60, y);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static byte[] zip(Map<String, byte[]> files) throws IOException {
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
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(file.getValue());
            }
        }
        return bytes.toByteArray();
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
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
