// Stand-in for the app's backend server: placeholder images and videos (one solid colour each), chapters as small fixed-layout EPUB files (served whole and file by file), the documents' web pages and the offerwall's page it serves itself.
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
    private static final Pattern VIDEO = Pattern.compile("/video/([0-9a-fA-F]{6})/(\\d{1,3})x(\\d{1,3})/(\\d{1,2})\\.mp4");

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
        Matcher video = VIDEO.matcher(request.path);
        if (video.matches()) {
            int width = Math.max(16, Math.min(320, Integer.parseInt(video.group(2)))) / 16 * 16;
            int height = Math.max(16, Math.min(320, Integer.parseInt(video.group(3)))) / 16 * 16;
            send(exchange, "video/mp4", mp4(Integer.parseInt(video.group(1), 16), width, height, Math.max(1, Integer.parseInt(video.group(4)))));
            return true;
        }
        // The offerwall's page is its user's address; init and entry are API routes under the same folder.
        if (request.path.matches("/offerwall/skyflag/\\d+(/.*)?")) {
            send(exchange, "text/html; charset=utf-8", ("<html><body><h1>Offerwall</h1><p>There are no offers on this machine.</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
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

    /** An H.264 video in MP4 of one frame a second, each frame the colour in uncompressed (I_PCM) macroblocks. */
    static byte[] mp4(int rgb, int width, int height, int seconds) {
        int r = rgb >> 16 & 0xff, g = rgb >> 8 & 0xff, b = rgb & 0xff;
        int y = 16 + (66 * r + 129 * g + 25 * b + 128 >> 8), u = 128 + (-38 * r - 74 * g + 112 * b + 128 >> 8), v = 128 + (112 * r - 94 * g - 18 * b + 128 >> 8);
        Bits sps = new Bits().u(8, 66).u(8, 0).u(8, 30).ue(0).ue(0).ue(2).ue(0).u(1, 0).ue(width / 16 - 1).ue(height / 16 - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0).trailing();
        Bits pps = new Bits().ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).se(0).se(0).se(0).u(1, 1).u(1, 0).u(1, 0).trailing();
        byte[] spsNal = nal(0x67, sps.bytes()), ppsNal = nal(0x68, pps.bytes());
        ByteArrayOutputStream samples = new ByteArrayOutputStream();
        int[] sizes = new int[seconds];
        for (int frame = 0; frame < seconds; frame++) {
            Bits slice = new Bits().ue(0).ue(7).ue(0).u(4, 0).ue(frame % 2).u(1, 0).u(1, 0).se(0).ue(1);
            for (int mb = 0; mb < width / 16 * (height / 16); mb++) {
                slice.ue(25).align();
                for (int i = 0; i < 384; i++) slice.u(8, i < 256 ? y : i < 320 ? u : v);
            }
            byte[] nal = nal(0x65, slice.trailing().bytes());
            sizes[frame] = 4 + nal.length;
            samples.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(nal.length).array());
            samples.writeBytes(nal);
        }
        Box avcc = new Box("avcC").u8(1).u8(66).u8(0).u8(30).u8(0xff).u8(0xe1).u16(spsNal.length).bytes(spsNal).u8(1).u16(ppsNal.length).bytes(ppsNal);
        Box avc1 = new Box("avc1").zeros(6).u16(1).zeros(16).u16(width).u16(height).u32(0x480000).u32(0x480000).u32(0).u16(1)
                .zeros(32).u16(0x18).u16(0xffff).box(avcc);
        Box stsz = new Box("stsz").u32(0).u32(0).u32(seconds);
        for (int size : sizes) stsz.u32(size);
        Box ftyp = new Box("ftyp").ascii("isom").u32(512).ascii("isomiso2avc1mp41");
        byte[] moov = null;
        for (int pass = 0; pass < 2; pass++) {
            int offset = pass == 0 ? 0 : ftyp.size() + moov.length + 8;
            Box stbl = new Box("stbl").box(new Box("stsd").u32(0).u32(1).box(avc1)).box(new Box("stts").u32(0).u32(1).u32(seconds).u32(1000))
                    .box(new Box("stsc").u32(0).u32(1).u32(1).u32(seconds).u32(1)).box(stsz).box(new Box("stco").u32(0).u32(1).u32(offset));
            Box minf = new Box("minf").box(new Box("vmhd").u32(1).zeros(8))
                    .box(new Box("dinf").box(new Box("dref").u32(0).u32(1).box(new Box("url ").u32(1)))).box(stbl);
            Box mdia = new Box("mdia").box(new Box("mdhd").u32(0).u32(0).u32(0).u32(1000).u32(seconds * 1000).u16(0x55c4).u16(0))
                    .box(new Box("hdlr").u32(0).u32(0).ascii("vide").zeros(12).ascii("Video\0")).box(minf);
            Box tkhd = new Box("tkhd").u32(3).u32(0).u32(0).u32(1).u32(0).u32(seconds * 1000).zeros(8).u16(0).u16(0).u16(0).u16(0)
                    .matrix().u32(width << 16).u32(height << 16);
            Box mvhd = new Box("mvhd").u32(0).u32(0).u32(0).u32(1000).u32(seconds * 1000).u32(0x10000).u16(0x100).zeros(10).matrix().zeros(24).u32(2);
            moov = new Box("moov").box(mvhd).box(new Box("trak").box(tkhd).box(mdia)).toByteArray();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(ftyp.toByteArray());
        out.writeBytes(moov);
        out.writeBytes(java.nio.ByteBuffer.allocate(8).putInt(8 + samples.size()).put("mdat".getBytes(StandardCharsets.US_ASCII)).array());
        out.writeBytes(samples.toByteArray());
        return out.toByteArray();
    }

    /** A NAL unit: its header byte, then the payload with emulation-prevention bytes. */
    private static byte[] nal(int header, byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int zeros = 0;
        for (byte b : payload) {
            if (zeros >= 2 && (b & 0xff) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    /** H.264 bit writer: fixed-width and Exp-Golomb fields. */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current, count;

        Bits u(int n, int value) {
            for (int i = n - 1; i >= 0; i--) {
                current = current << 1 | value >> i & 1;
                if (++count == 8) {
                    out.write(current);
                    current = count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int bits = 32 - Integer.numberOfLeadingZeros(value + 1);
            return u(bits - 1, 0).u(bits, value + 1);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        Bits align() {
            while (count != 0) u(1, 0);
            return this;
        }

        Bits trailing() {
            return u(1, 1).align();
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }

    /** An ISO base media box: its size and type, then the fields and boxes it holds. */
    private static final class Box {
        private final String type;
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();

        Box(String type) {
            this.type = type;
        }

        Box u8(int v) {
            body.write(v);
            return this;
        }

        Box u16(int v) {
            return u8(v >> 8 & 0xff).u8(v & 0xff);
        }

        Box u32(int v) {
            return u16(v >>> 16).u16(v & 0xffff);
        }

        Box zeros(int n) {
            return bytes(new byte[n]);
        }

        Box ascii(String text) {
            return bytes(text.getBytes(StandardCharsets.US_ASCII));
        }

        Box bytes(byte[] bytes) {
            body.writeBytes(bytes);
            return this;
        }

        Box matrix() {
            return u32(0x10000).u32(0).u32(0).u32(0).u32(0x10000).u32(0).u32(0).u32(0).u32(0x40000000);
        }

        Box box(Box child) {
            return bytes(child.toByteArray());
        }

        int size() {
            return 8 + body.size();
        }

        byte[] toByteArray() {
            return java.nio.ByteBuffer.allocate(size()).putInt(size()).put(type.getBytes(StandardCharsets.US_ASCII)).put(body.toByteArray()).array();
        }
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
