/*
 * Stands for the news hosts that the app names and these machines cannot reach: news.google.com
 * (Google News RSS topic feeds and news search, https), news.google.co.id (the Indonesian feed,
 * http) and ajax.googleapis.com (the feed finder, https), plus the feeds that the finder names
 * (http://localhost/feeds/...) and the stories' small images. Every answer is computed from the
 * request and from the data file stubs/newsserver/articles.txt (its format is at its top).
 *
 * It listens on 127.0.0.1:443 (TLS, with the key in the PKCS12 store named by
 * javax.net.ssl.trustStore) and on 127.0.0.1:80. The JVM reaches it under the real names through
 * -Djdk.net.hosts.file=stubs/newsserver/hosts.
 *
 * Paths: /news/feeds?ned=..&topic=.. and /news/feeds?q=..&ned=.. (Google News RSS),
 * /news?hl=id&gl=id (the same for region gl), /ajax/services/feed/find?v=1.0&q=.. (JSON),
 * /feeds/<name>.rss and /feeds/<name>.atom, /newsimg/<id>.png; anything else is 404.
 */
package newsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One instance holds the parsed data file, and both ports share it. Its lists are filled in the
 * constructor and only read after that, so the handler threads need no locking.
 */
public final class NewsServer {

    /**
     * One R line. descriptionHtml renders it as a link followed by its source.
     */
    record Related(String title, String source, String url) {}
    /**
     * One A line. Requests compare region to ned or gl, and the topic codes are matched exactly.
     * The date is printed as given. Related starts as a mutable list so that later R lines can
     * append to it.
     */
    record Article(String region, List<String> topics, LocalDateTime date, String source, String title,
                   String url, String text, List<Related> related) {}
    /**
     * One E line of a found feed. The image field is either "-" for no picture or a WIDTHxHEIGHT
     * pair.
     */
    record Entry(LocalDateTime date, String title, String url, String image, String text) {}
    /**
     * One F line. The type is "rss" or "atom", as feedNamed and feedXml compare it, and later E
     * lines fill the entries.
     */
    record Feed(String name, String type, String title, String snippet, List<Entry> entries) {}

    /** Set once the server runs in this JVM; a System property, so every class loader sees it. */
    private static final String STARTED = "newsserver.started";
    /**
     * Maps topic codes to channel names. topic() uses an unknown code as its own name.
     */
    private static final Map<String, String> TOPICS = Map.of("h", "Top Stories", "n", "Nation",
            "w", "World", "b", "Business", "tc", "Technology", "m", "Health", "s", "Sports",
            "e", "Entertainment", "snc", "Science");
    /**
     * The dates carry no zone, so the file's times are printed unchanged with a literal GMT.
     * Locale.US keeps the day and month names English whatever the default locale is.
     */
    private static final DateTimeFormatter RFC822 =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
    /**
     * The Atom updated stamp, likewise the file's time unchanged with a literal Z.
     */
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

    private final List<Article> articles = new ArrayList<>();
    private final List<Feed> feeds = new ArrayList<>();

    /**
     * Each R or E line attaches to the most recent A or F line. An R or E line before any A or F
     * line makes get(-1) throw IndexOutOfBoundsException, and a line with too few fields throws
     * ArrayIndexOutOfBoundsException.
     */
    private NewsServer(Path data) throws IOException {
        DateTimeFormatter dates = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            // Splitting at "|" drops the surrounding spaces. For example, "F | blog | rss | T | S"
            // gives [F, blog, rss, T, S].
            String[] f = line.trim().split("\\s*\\|\\s*");
            switch (f[0]) {
                // Topics are split at bare commas, so "h, w" keeps a leading space in " w", and
                // that code never matches. Dates must be in yyyy-MM-dd HH:mm form.
                case "A" -> articles.add(new Article(f[1], List.of(f[2].split(",")), LocalDateTime.parse(f[3], dates),
                        f[4], f[5], f[6], f[7], new ArrayList<>()));
                case "R" -> articles.get(articles.size() - 1).related().add(new Related(f[1], f[2], f[3]));
                case "F" -> feeds.add(new Feed(f[1], f[2], f[3], f[4], new ArrayList<>()));
                case "E" -> feeds.get(feeds.size() - 1).entries().add(
                        new Entry(LocalDateTime.parse(f[1], dates), f[2], f[3], f[4], f[5]));
                // Any other first field, including a misspelt kind, stops the whole load.
                default -> throw new IOException("bad line in " + data + ": " + line);
            }
        }
    }

    /**
     * Starts the server unless it already runs in this JVM (under any class loader) or another
     * process holds the ports. Data file: System property newsserver.data, by default
     * stubs/newsserver/articles.txt.
     */
    public static void start() throws IOException {
        // Checking the flag under the shared Properties lock makes copies of this class in
        // different class loaders start only one server. The flag is set only after both ports
        // have been handled.
        synchronized (System.getProperties()) { // one object for every class loader
            if (System.getProperty(STARTED) != null) return;
            // The data and the TLS key are loaded before any bind, so a bad file or a missing key
            // fails without leaving a port open.
            NewsServer news = new NewsServer(Path.of(System.getProperty("newsserver.data", "stubs/newsserver/articles.txt")));
            SSLContext tls = sslContext();
            // The server is created inside the Bind lambda so that serve can catch its
            // BindException.
            serve(news, 443, () -> {
                HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(tls));
                return https;
            });
            serve(news, 80, () -> HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0));
            // The flag is also set when serve returned early because a port was in use. This JVM
            // then relies on whoever holds that port.
            System.setProperty(STARTED, "true");
        }
    }

    /**
     * The optional first argument replaces the data file path. Joining its own thread blocks main
     * forever, which keeps the process alive, since the pool threads are daemons.
     */
    public static void main(String[] args) throws Exception {
        if (args.length > 0) System.setProperty("newsserver.data", args[0]);
        start();
        System.out.println("NewsServer on 127.0.0.1:443 (TLS) and 127.0.0.1:80");
        Thread.currentThread().join();
    }

    /**
     * Lets serve create a plain or an HTTPS server and handle bind failures in one place.
     */
    interface Bind { HttpServer bind() throws IOException; }

    /** Binds and starts one server; a port already in use means a server of another class loader or process answers. */
    private static void serve(NewsServer news, int port, Bind binder) throws IOException {
        HttpServer server;
        try {
            server = binder.bind();
        } catch (BindException e) {
            // A message containing "in use", such as "Address already in use", turns this port
            // into a silent no-op. Any other bind failure is rethrown with the address added.
            // String.valueOf guards against a null message.
            if (String.valueOf(e.getMessage()).contains("in use")) return;
            throw new BindException("127.0.0.1:" + port + ": " + e.getMessage());
        }
        server.createContext("/", exchange -> {
            // Try-with-resources closes each exchange after its request. Runtime errors are
            // printed before they are rethrown.
            try (exchange) { news.handle(exchange); }
            catch (RuntimeException e) { e.printStackTrace(); throw e; }
        });
        // Four daemon threads answer requests concurrently and don't keep the JVM from exiting.
        server.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "newsserver"); t.setDaemon(true); return t; }));
        server.start();
    }

    private static SSLContext sslContext() throws IOException {
        // The trust store the JVM's clients use also supplies this server's key, so the
        // certificate presented here is one those clients trust. The defaults apply when the
        // properties are unset.
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/newsserver.p12"))) {
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "newsserver").toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            SSLContext context = SSLContext.getInstance("TLS");
            // Null trust managers and a null random source select the provider defaults.
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("no TLS key", e);
        }
    }

    // ---- requests ----

    private void handle(HttpExchange exchange) throws IOException {
        // The order matters here. On /news/feeds, a q parameter makes a search and its absence a
        // topic feed; ned defaults to us and topic to h. On /news, the region comes from gl, then
        // ned.
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        // Both patterns must match the whole path. A feed path whose name and type are not in the
        // data falls through to the 404.
        Matcher feed = Pattern.compile("/feeds/([\\w-]+)\\.(rss|atom)").matcher(path);
        Matcher image = Pattern.compile("/newsimg/([\\w-]+)\\.png").matcher(path);
        if (path.equals("/news/feeds") && q.containsKey("q"))
            send(exchange, 200, "application/rss+xml", search(q.getOrDefault("ned", "us"), q.get("q")));
        else if (path.equals("/news/feeds"))
            send(exchange, 200, "application/rss+xml", topic(q.getOrDefault("ned", "us"), q.getOrDefault("topic", "h")));
        else if (path.equals("/news"))
            send(exchange, 200, "application/rss+xml", topic(q.getOrDefault("gl", q.getOrDefault("ned", "us")), q.getOrDefault("topic", "h")));
        else if (path.equals("/ajax/services/feed/find"))
            send(exchange, 200, "application/json", find(q.get("q")));
        else if (feed.matches() && feedNamed(feed.group(1), feed.group(2)) != null)
            send(exchange, 200, "application/" + feed.group(2) + "+xml", feedXml(feedNamed(feed.group(1), feed.group(2))));
        else if (image.matches())
            send(exchange, 200, "image/png", png(image.group(1)));
        else
            send(exchange, 404, "text/plain", "Not found: " + path + "\n");
    }

    /**
     * Only the first '=' splits a pair, so values may contain '='. Pairs without '=' or with an
     * empty name are dropped, and a repeated name keeps its last value. Values are URL-decoded but
     * names are not, so "q=red+sox&ned=us" gives {q="red sox", ned="us"}.
     */
    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String type, Object body) throws IOException {
        // A byte array (the PNG) is sent as it is; anything else is encoded as UTF-8 and gets the
        // charset suffix. The exact length is declared before the body.
        byte[] bytes = body instanceof byte[] b ? b : body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + (body instanceof byte[] ? "" : "; charset=UTF-8"));
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
    }

    /** True when every word of the query occurs in one of the texts, ignoring case. */
    private static boolean matches(String query, String... texts) {
        // A word counts as found as a substring of the joined texts, so "car" matches "scarf". An
        // empty or blank query splits to [""], which every text contains, so it matches
        // everything.
        String all = String.join(" ", texts).toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+"))
            if (!all.contains(word)) return false;
        return true;
    }

    // ---- Google News RSS ----

    private String topic(String region, String topic) {
        // Articles keep their data-file order.
        List<Article> found = articles.stream().filter(a -> a.region().equals(region) && a.topics().contains(topic)).toList();
        String name = TOPICS.getOrDefault(topic, topic);
        // The raw region and topic go into the link; rss escapes them.
        return rss(name + " - Google News", "https://news.google.com/news?ned=" + region + "&topic=" + topic, name, found);
    }

    private String search(String region, String query) {
        List<Article> found = articles.stream().filter(a -> a.region().equals(region) && matches(query, a.title(), a.text())).toList();
        // The query goes unencoded into the title and link. A null category leaves search items
        // without a category element.
        return rss("\"" + query + "\" - Google News", "https://news.google.com/news?ned=" + region + "&q=" + query, null, found);
    }

    /**
     * Each item's title is "title - source" and its link goes through redirect. The guid uses the
     * same hash id as the picture and the "all articles" link, so these stay consistent for one
     * URL.
     */
    private static String rss(String title, String link, String category, List<Article> items) {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>")
                .append("<generator>NFE/1.0</generator><title>").append(esc(title)).append("</title><link>").append(esc(link))
                .append("</link><language>en</language><description>").append(esc(title)).append("</description>\n");
        for (Article a : items) {
            x.append("<item><title>").append(esc(a.title() + " - " + a.source())).append("</title><link>")
                    .append(esc(redirect(a.url()))).append("</link><guid isPermaLink=\"false\">tag:news.google.com,2005:cluster=")
                    .append(id(a.url())).append("</guid>");
            if (category != null) x.append("<category>").append(esc(category)).append("</category>");
            x.append("<pubDate>").append(RFC822.format(a.date())).append("</pubDate><description>")
                    .append(esc(descriptionHtml(a))).append("</description></item>\n");
        }
        return x.append("</channel></rss>\n").toString();
    }

    /**
     * The story block the app reads with jsoup: the first img is the picture; "div.lh font" gives
     * the source at index 0 and the description at index 2; the font children of div.lh from index
     * 2 on are the related stories (a link, then the source) and, last, the "all articles" link.
     */
    static String descriptionHtml(Article a) {
        // Escaped here for the href attribute. rss then escapes the whole block once more into the
        // description, so a reader that unescapes it gets this HTML back.
        String link = esc(redirect(a.url()));
        StringBuilder h = new StringBuilder("<table border=\"0\" cellpadding=\"2\" cellspacing=\"7\"><tr>")
                .append("<td width=\"80\" align=\"center\" valign=\"top\"><font style=\"font-size:85%\"><a href=\"").append(link)
                .append("\"><img src=\"//news.google.com/newsimg/").append(id(a.url())).append(".png\" alt=\"\" border=\"1\" width=\"80\" height=\"80\">")
                .append("<br><font size=\"-2\">").append(esc(a.source())).append("</font></a></font></td>")
                .append("<td valign=\"top\"><font style=\"font-size:85%\"><br><div class=\"lh\">")
                .append("<a href=\"").append(link).append("\"><b>").append(esc(a.title())).append("</b></a><br>")
                .append("<font size=\"-1\"><b><font color=\"#6f6f6f\">").append(esc(a.source())).append("</font></b></font><br>")
                .append("<font size=\"-1\">").append(esc(a.text())).append("</font><br>");
        // Each related story adds one font child of div.lh: the link, with its source nested
        // inside.
        for (Related r : a.related())
            h.append("<font size=\"-1\"><a href=\"").append(esc(redirect(r.url()))).append("\">").append(esc(r.title()))
                    .append("</a><font size=\"-1\" color=\"#6f6f6f\"><nobr>").append(esc(r.source())).append("</nobr></font></font><br>");
        // The count includes the article itself, so two related stories give "all 3 news
        // articles".
        return h.append("<font size=\"-1\"><a href=\"https://news.google.com/news/story?ncl=").append(id(a.url()))
                .append("&amp;ned=").append(esc(a.region())).append("\"><nobr><b>all ").append(a.related().size() + 1)
                .append(" news articles&nbsp;&raquo;</b></nobr></a></font></div></font></td></tr></table>").toString();
    }

    /**
     * The URL is appended unencoded, so any '&' in it becomes part of the outer query.
     */
    private static String redirect(String url) {
        return "https://news.google.com/news/url?sa=t&fd=R&url=" + url;
    }

    // ---- feed finder and found feeds ----

    private String find(String query) {
        // The 400 status appears only in the JSON body; handle still sends HTTP 200.
        if (query == null || query.isBlank())
            return "{\"responseData\": null, \"responseDetails\": \"invalid query\", \"responseStatus\": 400}";
        StringBuilder j = new StringBuilder("{\"responseData\": {\"query\": ").append(json(query)).append(", \"entries\": [");
        for (Feed f : feeds) {
            if (!matches(query, f.title())) continue;
            List<String> words = new ArrayList<>();
            // Each word is regex-quoted, and the alternatives are bolded case-insensitively, so
            // "tech blog" on "My Tech Blog" gives "My <b>Tech</b> <b>Blog</b>".
            for (String word : query.trim().split("\\s+")) words.add(Pattern.quote(word));
            String title = f.title().replaceAll("(?i)(" + String.join("|", words) + ")", "<b>$1</b>");
            // A comma is added only after a previous entry object; before the first entry the
            // builder ends with "[".
            if (j.charAt(j.length() - 1) == '}') j.append(", ");
            j.append("{\"url\": ").append(json(feedUrl(f))).append(", \"title\": ").append(json(title))
                    .append(", \"contentSnippet\": ").append(json(f.snippet())).append(", \"link\": ")
                    .append(json("http://localhost/feeds/" + f.name() + "/")).append("}");
        }
        return j.append("]}, \"responseDetails\": null, \"responseStatus\": 200}").toString();
    }

    private Feed feedNamed(String name, String type) {
        // The same name may exist as both rss and atom, so both fields must match.
        return feeds.stream().filter(f -> f.name().equals(name) && f.type().equals(type)).findFirst().orElse(null);
    }

    private static String feedUrl(Feed f) {
        return "http://localhost/feeds/" + f.name() + "." + f.type();
    }

    private static String feedXml(Feed f) {
        // Any type other than "atom" is written as RSS 2.0.
        boolean atom = f.type().equals("atom");
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        if (atom) x.append("<feed xmlns=\"http://www.w3.org/2005/Atom\"><title>").append(esc(f.title()))
                .append("</title><id>").append(esc(feedUrl(f))).append("</id><link rel=\"self\" href=\"").append(esc(feedUrl(f)))
                .append("\"/><subtitle>").append(esc(f.snippet())).append("</subtitle>\n");
        else x.append("<rss version=\"2.0\"><channel><title>").append(esc(f.title())).append("</title><link>")
                .append(esc(feedUrl(f))).append("</link><description>").append(esc(f.snippet())).append("</description>\n");
        for (Entry e : f.entries()) {
            String html = "<p>" + esc(e.text()) + "</p>";
            // For "120x90", the picture is declared 120 wide and 90 high, though png always draws
            // 80 by 80. A value without "x" throws on size[1].
            if (!e.image().equals("-")) {
                String[] size = e.image().split("x");
                html = "<p><img src=\"http://localhost/newsimg/" + id(e.url()) + ".png\" width=\"" + size[0]
                        + "\" height=\"" + size[1] + "\" alt=\"\"></p>" + html;
            }
            if (atom) x.append("<entry><title>").append(esc(e.title())).append("</title><link rel=\"alternate\" href=\"")
                    .append(esc(e.url())).append("\"/><id>").append(esc(e.url())).append("</id><updated>")
                    .append(ISO.format(e.date())).append("</updated><content type=\"html\">").append(esc(html)).append("</content></entry>\n");
            else x.append("<item><title>").append(esc(e.title())).append("</title><link>").append(esc(e.url()))
                    .append("</link><pubDate>").append(RFC822.format(e.date())).append("</pubDate><description>")
                    .append(esc(html)).append("</description></item>\n");
        }
        return x.append(atom ? "</feed>\n" : "</channel></rss>\n").toString();
    }

    // ---- helpers ----

    /** A small solid PNG whose colour comes from the id. */
    private static byte[] png(String id) throws IOException {
        BufferedImage image = new BufferedImage(80, 80, BufferedImage.TYPE_INT_RGB);
        // The low 16 bits of the hash set a hue in [0, 1) while saturation and brightness stay
        // fixed, so one id always gives the same colour.
        Color colour = Color.getHSBColor((id.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int y = 0; y < 80; y++)
            for (int x = 0; x < 80; x++) image.setRGB(x, y, colour.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String id(String url) {
        // The hex form of String.hashCode, so equal URLs always share an id, different URLs may
        // collide, and a negative hash gives eight digits.
        return Integer.toHexString(url.hashCode());
    }

    /** Escapes text for XML and HTML, both in content and in quoted attributes. */
    static String esc(String s) {
        // '&' is replaced first so the entities added afterwards are not escaped again. Single
        // quotes are left alone, so only double-quoted attributes are covered.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String json(String s) {
        StringBuilder j = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') j.append('\\').append(c);
            else if (c < 0x20 || c == '<' || c == '>' || c == '&') j.append(String.format("\\u%04x", (int) c));
            else j.append(c);
        }
        return j.append('"').toString();
    }
}
