/*
 * Stand-in for the servers the app talks to, for tests and manual runs:
 *  - the insurance server at 203.0.113.1:9001 and 203.0.113.10:9001: the POST form actions
 *    /zhoushan/login_*  (with or without ".action"), answered in JSON;
 *  - the images that server links to, /zhoushan/images/*.png, served from stubs/server/images/;
 *  - the SOAP 1.1 update service on app.example/appDownload/ (findAndroid, androidDownloadPath)
 *    and the update file it names, /appDownload/insure.apk, served from stubs/server/insure.apk.
 * Every answer comes from stubs/server/insure-data.txt (its header explains the format), loaded
 * afresh by each start, and from the changes earlier requests made while it runs.
 * The app reaches it through the JVM proxy settings (http.proxyHost/http.proxyPort), so requests
 * carry absolute URIs; only their path counts, whatever the host.
 * Run alone from the project root: java stubs/server/stub/InsureServer.java [port, default 9001]
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InsureServer {
    static final String DIR = "stubs/server/";
    static final String PEOPLE = "login_peopleQuery", VISITS = "login_healthAccountQuery",
            EVALUATIONS = "login_showEvaluationInfo", SOAP = "appDownload";
    static final Pattern SOAP_METHOD = Pattern.compile("<(?:[\\w.-]+:)?Body[^>]*>\\s*<(?:[\\w.-]+:)?([\\w.-]+)");
    static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    /** A column: its key, whether it is output, and which request parameter selects on it, how. */
    static final class Col {
        final String key, param, mode;
        final boolean out;

        Col(String cell) {
            out = !cell.startsWith("@");
            String[] p = cell.substring(out ? 0 : 1).split(":");
            key = p[0];
            param = p.length > 1 ? p[1] : key.toUpperCase(Locale.ROOT);
            mode = p.length > 2 ? p[2] : "exact";
            if (!List.of("exact", "like", "year").contains(mode)) throw new IllegalArgumentException(cell);
        }

        boolean matches(String value, String wanted) {
            switch (mode) {
                case "like": return value.contains(wanted);
                case "year": return value.startsWith(wanted);
                default: return value.equals(wanted);
            }
        }
    }

    /** A table of the data file; a row maps each column key to its value. */
    static final class Table {
        final List<Col> cols = new ArrayList<>();
        final List<Map<String, String>> rows = new ArrayList<>();
    }

    private final Map<String, Table> tables;
    private final HttpServer server;

    private InsureServer(Map<String, Table> tables, int port) throws IOException {
        this.tables = tables;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Loads the data file afresh and serves on 127.0.0.1:port (0: a free port). */
    public static InsureServer start(int port) throws IOException {
        return new InsureServer(load(Paths.get(DIR + "insure-data.txt")), port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        InsureServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 9001);
        System.out.println("InsureServer on 127.0.0.1:" + s.port());
    }

    static Map<String, Table> load(Path file) throws IOException {
        Map<String, Table> tables = new HashMap<>();
        Table t = null;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("== ")) {
                t = new Table();
                tables.put(line.substring(3).trim(), t);
                continue;
            }
            String[] cells = line.split("\\|", -1);
            if (t == null) throw new IOException(file + ": row before any table: " + line);
            if (t.cols.isEmpty()) {
                for (String c : cells) t.cols.add(new Col(c));
                continue;
            }
            if (cells.length != t.cols.size()) throw new IOException(file + ": wrong cell count: " + line);
            Map<String, String> row = new HashMap<>();
            for (int i = 0; i < cells.length; i++) row.put(t.cols.get(i).key, cells[i]);
            t.rows.add(row);
        }
        return tables;
    }

    /** The rows of t that every given parameter naming a column of t matches. */
    static List<Map<String, String>> select(Table t, Map<String, String> params) {
        List<Map<String, String>> found = new ArrayList<>();
        rows:
        for (Map<String, String> row : t.rows) {
            for (Col c : t.cols) {
                String wanted = params.get(c.param);
                if (wanted != null && !c.matches(row.get(c.key), wanted)) continue rows;
            }
            found.add(row);
        }
        return found;
    }

    /** Page "page" (from 1) of "num" rows, or all rows without num. */
    static List<Map<String, String>> page(List<Map<String, String>> rows, Map<String, String> params) {
        String num = params.getOrDefault("num", "");
        if (num.isEmpty()) return rows;
        long n = Long.parseLong(num), p = Math.max(1, Long.parseLong(params.getOrDefault("page", "1")));
        int from = (int) Math.min(rows.size(), (p - 1) * n);
        return rows.subList(from, (int) Math.min(rows.size(), from + n));
    }

    static String json(Table t, List<Map<String, String>> rows) {
        StringBuilder sb = new StringBuilder("[");
        for (Map<String, String> row : rows) {
            List<String> kv = new ArrayList<>();
            for (Col c : t.cols) {
                if (c.out) {
                    kv.add(c.key);
                    kv.add(row.get(c.key));
                }
            }
            sb.append(sb.length() > 1 ? "," : "").append(obj(kv.toArray(new String[0])));
        }
        return sb.append(']').toString();
    }

    /** A JSON object of string pairs: key, value, key, value... */
    static String obj(String... kv) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            if (i > 0) sb.append(',');
            quote(sb, kv[i]).append(':');
            quote(sb, kv[i + 1]);
        }
        return sb.append('}').toString();
    }

    static StringBuilder quote(StringBuilder sb, String s) {
        sb.append('"');
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"');
    }

    static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return params;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String last = path.substring(path.lastIndexOf('/') + 1);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.equals("/appDownload/") || path.equals("/appDownload")) {
                soap(ex, body);
            } else if (last.endsWith(".png") || last.endsWith(".apk")) {
                file(ex, path.substring(path.indexOf('/', 1) + 1));
            } else {
                String answer = action(last.endsWith(".action") ? last.substring(0, last.length() - 7) : last, form(body));
                if (answer == null) send(ex, 404, "text/plain;charset=UTF-8", "unknown action: " + path);
                else send(ex, 200, "application/json;charset=UTF-8", answer);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain;charset=UTF-8", e.toString());
        } finally {
            ex.close();
        }
    }

    /** The JSON answer of an action, or null for an unknown one. */
    private synchronized String action(String name, Map<String, String> p) {
        Table people = tables.get(PEOPLE);
        String iscode = p.getOrDefault("ISCODE", "");
        switch (name) {
            case "login_login":
                return obj("REL", select(people, Map.of("ISCODE", iscode, "PASSWD", p.getOrDefault("PASSWD", "")))
                        .isEmpty() ? "INPUT" : "SUCCESS");
            case "login_changePW": {
                List<Map<String, String>> rows =
                        select(people, Map.of("ISCODE", iscode, "PASSWD", p.getOrDefault("PASSWDOLD", "")));
                for (Map<String, String> row : rows) row.put("passwd", p.getOrDefault("PASSWDNEW", ""));
                return "[" + obj("retmsg", rows.isEmpty() ? "原密码错误" : "密码修改成功") + "]";
            }
            case "login_editUserInfor": {
                List<Map<String, String>> rows = select(people, Map.of("ISCODE", iscode));
                String[][] fields = {{"TEL", "tel"}, {"PSMTEL", "mtel"}, {"ZIP", "zip"}, {"ADDRESS", "address"}};
                for (Map<String, String> row : rows) {
                    for (String[] f : fields) if (p.containsKey(f[0])) row.put(f[1], p.get(f[0]));
                }
                return obj("REL", rows.isEmpty() ? "ERROR" : "SUCCESS");
            }
            case "login_medicalEvaluation": {
                List<Map<String, String>> visits =
                        select(tables.get(VISITS), Map.of("ISCODE", iscode, "MDSENO", p.getOrDefault("MDSENO", "")));
                if (visits.isEmpty()) return obj("REL", "ERROR", "CONTENT", "未找到该就诊记录，评价失败");
                Table evaluations = tables.get(EVALUATIONS);
                Map<String, String> row = new HashMap<>();
                for (Col c : evaluations.cols) row.put(c.key, p.getOrDefault("comment." + c.key, ""));
                row.put("hicode", visits.get(0).get("hicode"));
                row.put("pjrq", LocalDate.now().toString());
                row.put("xm", "0".equals(p.get("comment.nm")) ? visits.get(0).get("psname") : "匿名");
                evaluations.rows.add(0, row);
                return obj("REL", "SUCCESS", "CONTENT", "评价成功");
            }
            default: {
                Table t = name.startsWith("login_") ? tables.get(name) : null;
                return t == null ? null : json(t, page(select(t, p), p));
            }
        }
    }

    /** SOAP 1.1: the Body's element names the method; its answer comes from the appDownload table. */
    private void soap(HttpExchange ex, String body) throws IOException {
        Matcher m = SOAP_METHOD.matcher(body);
        List<Map<String, String>> rows = m.find() ? select(tables.get(SOAP), Map.of("METHOD", m.group(1))) : List.of();
        // An unknown or missing SOAP method gets a plain-text 404 here. SOAP 1.1 instead reports a
        // failure as a Fault element inside the envelope, sent with status 500.
        if (rows.isEmpty()) {
            send(ex, 404, "text/plain;charset=UTF-8", "unknown SOAP method");
            return;
        }
        String value = rows.get(0).get("return").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        send(ex, 200, "text/xml;charset=UTF-8",
                "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                        + "<ns2:" + m.group(1) + "Response xmlns:ns2=\"http://service.hd.org/\"><return>" + value
                        + "</return></ns2:" + m.group(1) + "Response></soap:Body></soap:Envelope>");
    }

    /** A file under stubs/server/ (path without its first segment), honouring "Range: bytes=a-b". */
    private void file(HttpExchange ex, String rel) throws IOException {
        Path f = Paths.get(DIR, rel);
        if (rel.contains("..") || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain;charset=UTF-8", "no file: " + rel);
            return;
        }
        byte[] data = Files.readAllBytes(f);
        int from = 0, to = data.length - 1, code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        // Only the single forms "bytes=a-" and "bytes=a-b" match. A suffix range ("bytes=-n") or a
        // list of ranges fails the pattern, so it gets the whole file with 200. HTTP defines those
        // forms but also lets a server ignore Range.
        Matcher m = RANGE.matcher(range == null ? "" : range.trim());
        if (m.matches()) {
            from = (int) Math.min(Long.parseLong(m.group(1)), Integer.MAX_VALUE);
            if (!m.group(2).isEmpty()) to = (int) Math.min(Long.parseLong(m.group(2)), to);
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(ex, 416, "text/plain;charset=UTF-8", "range not satisfiable");
                return;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        send(ex, code, rel.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive",
                Arrays.copyOfRange(data, from, to + 1));
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    /** Sends body with its Content-Length; a HEAD request gets the length but no body. */
    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.getResponseHeaders().set("Content-Type", type);
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head) ex.getResponseBody().write(body);
    }
}
