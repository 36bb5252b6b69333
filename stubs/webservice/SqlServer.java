// Stand-in for the app's web service (SQL posted as text, JSON arrays back) on an embedded H2 database.
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class SqlServer {
    private static final AtomicInteger COUNT = new AtomicInteger();
    private final HttpServer server;
    private final Connection connection;

    private SqlServer(HttpServer server, Connection connection) {
        this.server = server;
        this.connection = connection;
    }

    public static SqlServer start(int port) throws Exception {
        Connection cn = DriverManager.getConnection("jdbc:h2:mem:ws" + COUNT.incrementAndGet()
                + ";MODE=MySQL;DATABASE_TO_LOWER=TRUE;CASE_INSENSITIVE_IDENTIFIERS=TRUE;DB_CLOSE_DELAY=-1");
        String schema = Files.readString(Path.of("stubs", "webservice", "schema.sql"), StandardCharsets.UTF_8);
        try (Statement st = cn.createStatement()) {
            for (String sql : schema.split(";")) {
                if (!sql.isBlank()) {
                    st.execute(sql);
                }
            }
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        SqlServer s = new SqlServer(http, cn);
        http.createContext("/", s::handle);
        http.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Connection connection() {
        return connection;
    }

    public void stop() {
        server.stop(0);
        try (Statement st = connection.createStatement()) {
            st.execute("SHUTDOWN");
            connection.close();
        } catch (Exception e) {
            // already closed
        }
    }

    private synchronized void handle(HttpExchange ex) throws java.io.IOException {
        int status = 200;
        String type = "application/json";
        String answer;
        try {
            String sql = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer = run(sql);
        } catch (Exception e) {
            status = 500;
            type = "text/plain";
            answer = String.valueOf(e.getMessage());
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String run(String sql) throws Exception {
        try (Statement st = connection.createStatement()) {
            if (!st.execute(sql)) {
                return "[]";
            }
            ResultSet rs = st.getResultSet();
            ResultSetMetaData md = rs.getMetaData();
            StringBuilder sb = new StringBuilder("[");
            while (rs.next()) {
                sb.append(sb.length() > 1 ? ",{" : "{");
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    sb.append(i > 1 ? "," : "");
                    quote(sb, md.getColumnLabel(i).toLowerCase(Locale.ROOT));
                    sb.append(':');
                    value(sb, rs.getObject(i));
                }
                sb.append('}');
            }
            return sb.append(']').toString();
        }
    }

    private static void value(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof BigDecimal) {
            sb.append(((BigDecimal) v).stripTrailingZeros().toPlainString());
        } else if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            sb.append(d == Math.rint(d) && !Double.isInfinite(d) ? Long.toString((long) d) : v.toString());
        } else if (v instanceof Number) {
            sb.append(v);
        } else {
            quote(sb, v.toString());
        }
    }

    private static void quote(StringBuilder sb, String s) {
        sb.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('"');
    }

    public static void main(String[] args) throws Exception {
        SqlServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("SqlServer listening on http://127.0.0.1:" + s.port() + "/");
    }
}
