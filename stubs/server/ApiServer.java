// Stand-in for the rental listing API the app calls: a small HTTP server on 127.0.0.1 serving the listings of listings.json beside it, and placeholder images.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Endpoints (GET, query parameters URL-encoded in UTF-8; CheckValue and data_source are ignored):
 * <ul>
 * <li>/RentalHousingList: {"ContentList":[summary...]} filtered by totalprice_min/max (yuan a
 * month), district_id, area_min/max (㎡), floorplantype (exact), community_name (substring),
 * empty values meaning no filter; pages of 10 in file order, page from 1.</li>
 * <li>/RentalHousingDetails?order_id: {"ContentList":{detail}}, or {} for an unknown id.</li>
 * <li>/SendSecurityCode?mobile: issues a token and a 6-digit code for that mobile, replacing any
 * earlier pair, answers {"body58":token} and prints the code (see {@link #lastCode}).</li>
 * <li>/GetOwnerPhone?order_id&amp;body58&amp;sms_string&amp;mobile: {"result":"1","mimiCall":number}
 * when body58 is the SHA-256 hex of the token last issued to mobile and sms_string its code;
 * otherwise {"result":"0","mimiCall":""} ({"result":"-1",...} for an unknown order).</li>
 * <li>/SearchProperty?community_name: {"ReturnCode":"1","ContentList":[{districtName,
 * PropertyName, buildyear}...]} for the communities whose name contains it.</li>
 * <li>Anything else, including absolute-URI requests made to it as an HTTP proxy: a small
 * solid PNG whose colour comes from the path.</li>
 * </ul>
 * Several copies of this class may be loaded in one JVM (plain tests and Robolectric sandboxes);
 * the one that binds the port serves, and the others reach its codes over HTTP.
 */
public class ApiServer {

    public static final int DEFAULT_PORT = 18080;
    static final int PAGE_SIZE = 10;
    private static final String CODE_PATH = "/__stand-in/lastCode";

    private static final Map<Integer, Running> servers = new HashMap<>();

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("ApiServer listening on http://127.0.0.1:" + port + "/");
    }

    /**
     * Starts the server on 127.0.0.1:port, or returns the one this class already runs there. Returns
     * null when the port is already served by another copy of this class (another class loader or
     * process), which then answers the requests.
     */
    public static synchronized HttpServer start(int port) {
        Running running = servers.get(port);
        if (running != null) {
            return running.http;
        }
        try {
            running = new Running(port);
        } catch (BindException e) {
            if (isApiServer(port)) {
                return null;
            }
            throw new IllegalStateException("Port " + port + " is taken by something else", e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        servers.put(port, running);
        return running.http;
    }

    /** Stops every server this class started. */
    public static synchronized void stop() {
        for (Running running : servers.values()) {
            running.http.stop(0);
            running.executor.shutdownNow();
        }
        servers.clear();
    }

    /** The code last issued to mobile on the default port, or null if none. */
    public static String lastCode(String mobile) {
        return lastCode(DEFAULT_PORT, mobile);
    }

    /** The code last issued to mobile by the server on port, or null if none. */
    public static String lastCode(int port, String mobile) {
        Running running;
        synchronized (ApiServer.class) {
            running = servers.get(port);
        }
        if (running != null) {
            Issued issued = running.issued.get(mobile);
            return issued == null ? null : issued.code;
        }
        try {
            String code = fetch(port, CODE_PATH + "?mobile=" + URLEncoder.encode(mobile, "UTF-8"));
            return code.isEmpty() ? null : code;
        } catch (IOException e) {
            return null;
        }
    }

    /** The encoding of the token the client sends back as body58: SHA-256, lower-case hex. */
    static String encodeToken(String token) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isApiServer(int port) {
        try {
            fetch(port, CODE_PATH + "?mobile=");
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String fetch(int port, String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection)
                new URL("http://127.0.0.1:" + port + path).openConnection(java.net.Proxy.NO_PROXY);
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(2000);
        try {
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static final class Issued {
        final String token;
        final String code;

        Issued(String token, String code) {
            this.token = token;
            this.code = code;
        }
    }

    /** One running server with its data and the codes it has issued. */
    private static final class Running {
        final HttpServer http;
        final ExecutorService executor;
        final int port;
        final Data data;
        final Map<String, Issued> issued = new ConcurrentHashMap<>();
        final SecureRandom random = new SecureRandom();
        final Gson gson = new Gson();

        Running(int port) throws IOException {
            this.port = port;
            this.data = Data.load();
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            executor = Executors.newFixedThreadPool(4, r -> {
                Thread thread = new Thread(r, "ApiServer-" + port);
                thread.setDaemon(true);
                return thread;
            });
            http.setExecutor(executor);
            http.createContext("/", this::handle);
            http.start();
        }

        private void handle(HttpExchange exchange) throws IOException {
            try {
                URI uri = exchange.getRequestURI();
                String path = uri.getPath() == null ? "/" : uri.getPath();
                Map<String, String> query = parseQuery(uri.getRawQuery());
                // Requests made to this server as a proxy carry another host: those are image
                // requests whatever their path.
                boolean proxied = uri.getHost() != null && !isLocal(uri.getHost());
                if (proxied) {
                    sendPng(exchange, uri.toString());
                    return;
                }
                switch (path) {
                    case "/RentalHousingList":
                        sendJson(exchange, houseList(query));
                        break;
                    case "/RentalHousingDetails":
                        sendJson(exchange, houseDetail(query));
                        break;
                    case "/SendSecurityCode":
                        sendJson(exchange, sendCode(query));
                        break;
                    case "/GetOwnerPhone":
                        sendJson(exchange, ownerPhone(query));
                        break;
                    case "/SearchProperty":
                        sendJson(exchange, searchProperty(query));
                        break;
                    case CODE_PATH:
                        Issued last = issued.get(query.getOrDefault("mobile", ""));
                        send(exchange, "text/plain; charset=utf-8",
                                (last == null ? "" : last.code).getBytes(StandardCharsets.UTF_8));
                        break;
                    default:
                        sendPng(exchange, path);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                byte[] body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(500, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } finally {
                exchange.close();
            }
        }

        private static boolean isLocal(String host) {
            return host.equals("127.0.0.1") || host.equals("localhost") || host.equals("[::1]") || host.equals("::1");
        }

        // ---- endpoints ----

        private JsonObject houseList(Map<String, String> q) {
            Double priceMin = number(q.get("totalprice_min"));
            Double priceMax = number(q.get("totalprice_max"));
            Double areaMin = number(q.get("area_min"));
            Double areaMax = number(q.get("area_max"));
            String districtId = q.getOrDefault("district_id", "");
            String floorPlanType = q.getOrDefault("floorplantype", "");
            String community = q.getOrDefault("community_name", "").trim();
            int page = 1;
            try {
                page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1").trim()));
            } catch (NumberFormatException ignored) {
                // page 1
            }

            List<JsonObject> matches = new ArrayList<>();
            for (JsonObject listing : data.listings) {
                double price = Double.parseDouble(text(listing, "TOTAL_PRICE"));
                double area = Double.parseDouble(text(listing, "BUILDINGAREA"));
                JsonObject c = data.community(text(listing, "COMMUNITY_NAME"));
                if ((priceMin != null && price < priceMin) || (priceMax != null && price > priceMax)
                        || (areaMin != null && area < areaMin) || (areaMax != null && area > areaMax)
                        || (!districtId.isEmpty() && !districtId.equals(text(c, "districtId")))
                        || (!floorPlanType.isEmpty() && !floorPlanType.equals(text(listing, "FLOORPLANTYPE")))
                        || (!community.isEmpty() && !text(listing, "COMMUNITY_NAME").contains(community))) {
                    continue;
                }
                matches.add(listing);
            }

            JsonArray content = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matches.size(), page * PAGE_SIZE); i++) {
                JsonObject listing = matches.get(i);
                JsonObject c = data.community(text(listing, "COMMUNITY_NAME"));
                JsonObject item = new JsonObject();
                copy(listing, item, "ORDER_ID", "TITLE", "COMMUNITY_NAME", "FLOORPLANTYPE", "BUILDINGAREA",
                        "TOTAL_PRICE", "SQMPRICE", "CURRENTFLOOR", "ASPECT", "RENTTYPE", "PAYMENTMETHOD",
                        "DECORATELEVEL", "TO_CREATED_TIME_SECOND", "CREATE_TIME", "DATA_SOURCE");
                item.addProperty("DISTRICTNAME", data.districtName(text(c, "districtId")));
                item.addProperty("AreaName", text(c, "areaName"));
                item.addProperty("HOUSEPICTURE", pictures(text(listing, "HOUSEPICTURE")));
                content.add(item);
            }
            JsonObject response = new JsonObject();
            response.add("ContentList", content);
            return response;
        }

        private JsonObject houseDetail(Map<String, String> q) {
            JsonObject response = new JsonObject();
            JsonObject listing = data.listing(q.getOrDefault("order_id", ""));
            if (listing == null) {
                return response;
            }
            JsonObject c = data.community(text(listing, "COMMUNITY_NAME"));
            JsonObject detail = new JsonObject();
            copy(listing, detail, "ORDER_ID", "TITLE", "PUBLISHER", "PHONE", "TOTALFLOOR", "RENTTYPE", "ADDRESS",
                    "CURRENTFLOOR", "TO_CREATED_TIME_SECOND", "BUILDINGAREA", "CREATE_TIME", "DECORATELEVEL",
                    "ASPECT", "FLOORPLANTYPE", "TOTAL_PRICE", "DATA_SOURCE", "DESCRIPTION", "SUPPORTINGSERVICE");
            detail.addProperty("BUILDYEAR", text(c, "buildYear"));
            detail.addProperty("DISTRICTNAME", data.districtName(text(c, "districtId")));
            response.add("ContentList", detail);
            return response;
        }

        private JsonObject sendCode(Map<String, String> q) {
            String mobile = q.getOrDefault("mobile", "").trim();
            JsonObject response = new JsonObject();
            if (mobile.isEmpty()) {
                response.addProperty("body58", "");
                return response;
            }
            byte[] tokenBytes = new byte[16];
            random.nextBytes(tokenBytes);
            StringBuilder token = new StringBuilder();
            for (byte b : tokenBytes) {
                token.append(String.format("%02x", b & 0xff));
            }
            String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            issued.put(mobile, new Issued(token.toString(), code));
            System.out.println("[ApiServer] security code for " + mobile + ": " + code);
            response.addProperty("body58", token.toString());
            return response;
        }

        private JsonObject ownerPhone(Map<String, String> q) {
            JsonObject response = new JsonObject();
            JsonObject listing = data.listing(q.getOrDefault("order_id", ""));
            Issued last = issued.get(q.getOrDefault("mobile", "").trim());
            String result;
            String number = "";
            if (listing == null) {
                result = "-1";
            } else if (last != null && encodeToken(last.token).equals(q.get("body58"))
                    && last.code.equals(q.getOrDefault("sms_string", "").trim())) {
                result = "1";
                number = listing.has("HIDDEN_PHONE") ? text(listing, "HIDDEN_PHONE") : text(listing, "PHONE");
            } else {
                result = "0";
            }
            response.addProperty("result", result);
            response.addProperty("mimiCall", number);
            return response;
        }

        private JsonObject searchProperty(Map<String, String> q) {
            String name = q.getOrDefault("community_name", "").trim();
            JsonArray content = new JsonArray();
            for (JsonObject c : data.communities) {
                if (text(c, "name").contains(name)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("districtName", data.districtName(text(c, "districtId")));
                    item.addProperty("PropertyName", text(c, "name"));
                    item.addProperty("buildyear", text(c, "buildYear"));
                    content.add(item);
                }
            }
            JsonObject response = new JsonObject();
            response.addProperty("ReturnCode", "1");
            response.add("ContentList", content);
            return response;
        }

        // ---- helpers ----

        /** "img/a.jpg|img/b.jpg" becomes absolute URLs on this server, still '|'-separated. */
        private String pictures(String paths) {
            if (paths.isEmpty()) {
                return "";
            }
            StringBuilder urls = new StringBuilder();
            for (String path : paths.split("\\|")) {
                if (urls.length() > 0) {
                    urls.append('|');
                }
                urls.append("http://127.0.0.1:").append(port).append('/').append(path);
            }
            return urls.toString();
        }

        private static void copy(JsonObject from, JsonObject to, String... keys) {
            for (String key : keys) {
                to.addProperty(key, text(from, key));
            }
        }

        private static String text(JsonObject object, String key) {
            JsonElement value = object == null ? null : object.get(key);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }

        private static Double number(String value) {
            if (value == null || value.trim().isEmpty()) {
                return null;
            }
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        private static Map<String, String> parseQuery(String rawQuery) {
            Map<String, String> query = new HashMap<>();
            if (rawQuery == null || rawQuery.isEmpty()) {
                return query;
            }
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (IOException | IllegalArgumentException e) {
                    query.put(name, value);
                }
            }
            return query;
        }

        private void sendJson(HttpExchange exchange, JsonObject body) throws IOException {
            send(exchange, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        private void sendPng(HttpExchange exchange, String key) throws IOException {
            send(exchange, "image/png", Png.solid(120, 90, key.hashCode()));
        }

        private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
            exchange.sendResponseHeaders(200, head ? -1 : body.length);
            if (!head) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        }
    }

    /** The contents of listings.json. */
    private static final class Data {
        final List<JsonObject> listings = new ArrayList<>();
        final List<JsonObject> communities = new ArrayList<>();
        final Map<String, String> districtNames = new HashMap<>();

        /** From the class path beside this class, else from stubs/server/listings.json under the working directory. */
        static Data load() throws IOException {
            InputStream in = ApiServer.class.getResourceAsStream("listings.json");
            if (in == null) {
                Path file = Paths.get("stubs", "server", "listings.json");
                if (!Files.exists(file)) {
                    throw new IOException("listings.json not found on the class path nor at " + file.toAbsolutePath());
                }
                in = Files.newInputStream(file);
            }
            JsonObject root;
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                root = JsonParser.parseReader(reader).getAsJsonObject();
            }
            Data data = new Data();
            for (JsonElement d : root.getAsJsonArray("districts")) {
                data.districtNames.put(d.getAsJsonObject().get("id").getAsString(), d.getAsJsonObject().get("name").getAsString());
            }
            for (JsonElement c : root.getAsJsonArray("communities")) {
                data.communities.add(c.getAsJsonObject());
            }
            for (JsonElement l : root.getAsJsonArray("listings")) {
                data.listings.add(l.getAsJsonObject());
            }
            return data;
        }

        JsonObject listing(String orderId) {
            for (JsonObject listing : listings) {
                if (listing.get("ORDER_ID").getAsString().equals(orderId)) {
                    return listing;
                }
            }
            return null;
        }

        JsonObject community(String name) {
            for (JsonObject c : communities) {
                if (c.get("name").getAsString().equals(name)) {
                    return c;
                }
            }
            return null;
        }

        String districtName(String id) {
            return districtNames.getOrDefault(id, "");
        }
    }

    /** A solid-colour PNG, written by hand: signature, IHDR, one zlib IDAT, IEND. */
    static final class Png {
        static byte[] solid(int width, int height, int seed) {
            // Mid-range colours, so the placeholder is neither white nor black.
            int r = 60 + ((seed >>> 16) & 0xff) % 160;
            int g = 60 + ((seed >>> 8) & 0xff) % 160;
            int b = 60 + (seed & 0xff) % 160;
            byte[] raw = new byte[height * (1 + width * 3)];
            int i = 0;
            for (int y = 0; y < height; y++) {
                raw[i++] = 0; // filter: none
                for (int x = 0; x < width; x++) {
                    raw[i++] = (byte) r;
                    raw[i++] = (byte) g;
                    raw[i++] = (byte) b;
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (!deflater.finished()) {
                compressed.write(buffer, 0, deflater.deflate(buffer));
            }
            deflater.end();
            try {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(png);
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
                ByteArrayOutputStream header = new ByteArrayOutputStream();
                DataOutputStream h = new DataOutputStream(header);
                h.writeInt(width);
                h.writeInt(height);
                h.writeByte(8); // bit depth
                h.writeByte(2); // colour type: RGB
                h.writeByte(0);
                h.writeByte(0);
                h.writeByte(0);
                chunk(out, "IHDR", header.toByteArray());
                chunk(out, "IDAT", compressed.toByteArray());
                chunk(out, "IEND", new byte[0]);
                return png.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
            byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
            out.writeInt(data.length);
            out.write(typeBytes);
            out.write(data);
            CRC32 crc = new CRC32();
            crc.update(typeBytes);
            crc.update(data);
            out.writeInt((int) crc.getValue());
        }
    }
}
