// Stand-in for the rental listing API the app calls: a small HTTP server on 127.0.0.1 serving the listings of listings.json beside it, and placeholder images.
package server;

import com.google.gson.Gson;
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
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Endpoints (GET, query values URL-encoded UTF-8, an empty value meaning no filter; CheckValue and
 * data_source are ignored):
 * <ul>
 * <li>/RentalHousingList: {"ContentList":[listing...]} with totalprice_min/max (yuan a month),
 * district_id, area_min/max (㎡), floorplantype (exact) and community_name (part of the name); pages
 * of 10 in file order, page from 1.</li>
 * <li>/RentalHousingDetails?order_id: {"ContentList":listing}, or {} for an unknown id.</li>
 * <li>/SendSecurityCode?mobile: issues a token, answered as body58, and a 6-digit code for that
 * mobile, replacing the earlier pair (see {@link #lastCode}).</li>
 * <li>/GetOwnerPhone?order_id&amp;body58&amp;sms_string&amp;mobile: result "1" and the owner's number
 * as mimiCall when body58 is the token last issued to mobile as a.a.a.a_2 encodes it and sms_string
 * its code; otherwise result "0" and no number ("-1" for an unknown order).</li>
 * <li>/SearchProperty?community_name: ReturnCode "1" and the communities whose name contains it
 * (districtName, PropertyName, buildyear).</li>
 * <li>Anything else, and any request made to it as an HTTP proxy: a solid PNG coloured by the path.</li>
 * </ul>
 * A listing goes out with its community's district name, business area (AreaName) and build year,
 * its pictures as URLs on this server, and never its HIDDEN_PHONE.
 * <p>
 * Several copies of this class may be loaded (Robolectric sandboxes, other test runs): the one that
 * binds the port serves; the others ask it for codes over HTTP and take the port over when it goes.
 */
public class ApiServer {

    static final int PAGE_SIZE = 10;
    private static final String CODE_PATH = "/__stand-in/lastCode";

    private static volatile HttpServer http;
    private static int port = 18080;
    private static JsonObject data;
    /** mobile → {token, code}. */
    private static final Map<String, String[]> issued = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    /** Serves on 127.0.0.1:port, or stands by while another copy of this class serves there. */
    public static synchronized void start(int port) {
        if (data != null) {
            return;
        }
        ApiServer.port = port;
        try {
            InputStream in = ApiServer.class.getResourceAsStream("listings.json");
            if (in == null) {
                in = Files.newInputStream(Paths.get("stubs", "server", "listings.json"));
            }
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(reader).getAsJsonObject();
            }
            if (!bind()) {
                fetch(CODE_PATH + "?mobile=");
                Thread standby = new Thread(() -> {
                    while (!bind()) {
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }, "ApiServer-standby");
                standby.setDaemon(true);
                standby.start();
            }
        } catch (IOException e) {
            data = null;
            throw new IllegalStateException("Port " + port + " is taken by something else, or listings.json is missing", e);
        }
    }

    private static synchronized boolean bind() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            return false;
        }
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "ApiServer");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", ApiServer::handle);
        http.start();
        return true;
    }

    /** The code last issued to mobile by the server on the port, or null if none. */
    public static String lastCode(String mobile) {
        if (http != null) {
            String[] last = issued.get(mobile);
            return last == null ? null : last[1];
        }
        try {
            String code = fetch(CODE_PATH + "?mobile=" + URLEncoder.encode(mobile, "UTF-8"));
            return code.isEmpty() ? null : code;
        } catch (IOException e) {
            return null;
        }
    }

    private static String fetch(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection(Proxy.NO_PROXY);
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(2000);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            Map<String, String> q = query(uri.getRawQuery());
            // A request made to this server as a proxy names another host: an image, whatever its path.
            switch (uri.getHost() != null ? "" : uri.getPath()) {
                case "/RentalHousingList":
                    sendJson(exchange, houseList(q));
                    break;
                case "/RentalHousingDetails":
                    JsonObject listing = listing(q.get("order_id"));
                    sendJson(exchange, listing == null ? Collections.emptyMap() : Collections.singletonMap("ContentList", out(listing)));
                    break;
                case "/SendSecurityCode":
                    sendJson(exchange, sendCode(q.getOrDefault("mobile", "").trim()));
                    break;
                case "/GetOwnerPhone":
                    sendJson(exchange, ownerPhone(q));
                    break;
                case "/SearchProperty":
                    sendJson(exchange, searchProperty(q.getOrDefault("community_name", "").trim()));
                    break;
                case CODE_PATH:
                    String[] last = issued.get(q.getOrDefault("mobile", ""));
                    send(exchange, "text/plain; charset=utf-8", (last == null ? "" : last[1]).getBytes(StandardCharsets.UTF_8));
                    break;
                default:
                    send(exchange, "image/png", png(uri.toString()));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static Map<String, Object> houseList(Map<String, String> q) {
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("listings")) {
            JsonObject listing = element.getAsJsonObject();
            if (within(listing.get("TOTAL_PRICE").getAsDouble(), q.get("totalprice_min"), q.get("totalprice_max"))
                    && within(listing.get("BUILDINGAREA").getAsDouble(), q.get("area_min"), q.get("area_max"))
                    && is(q.get("district_id"), community(listing).get("districtId").getAsString())
                    && is(q.get("floorplantype"), listing.get("FLOORPLANTYPE").getAsString())
                    && listing.get("COMMUNITY_NAME").getAsString().contains(q.getOrDefault("community_name", "").trim())) {
                matches.add(out(listing));
            }
        }
        long from = (Math.max(1, (long) number(q.get("page"), 1)) - 1) * PAGE_SIZE;
        int start = (int) Math.min(matches.size(), from);
        return Collections.singletonMap("ContentList", matches.subList(start, Math.min(matches.size(), start + PAGE_SIZE)));
    }

    private static Map<String, String> sendCode(String mobile) {
        if (mobile.isEmpty()) {
            return Collections.singletonMap("body58", "");
        }
        String token = new BigInteger(128, random).toString(16);
        String code = String.format("%06d", random.nextInt(1000000));
        issued.put(mobile, new String[]{token, code});
        System.out.println("[ApiServer] security code for " + mobile + ": " + code);
        return Collections.singletonMap("body58", token);
    }

    private static Map<String, String> ownerPhone(Map<String, String> q) {
        JsonObject listing = listing(q.get("order_id"));
        String[] last = issued.get(q.getOrDefault("mobile", "").trim());
        boolean right = last != null && a.a.a.a_2.a(last[0]).equals(q.get("body58"))
                && last[1].equals(q.getOrDefault("sms_string", "").trim());
        Map<String, String> response = new HashMap<>();
        response.put("result", listing == null ? "-1" : right ? "1" : "0");
        response.put("mimiCall", listing == null || !right ? "" : listing.get(listing.has("HIDDEN_PHONE") ? "HIDDEN_PHONE" : "PHONE").getAsString());
        return response;
    }

    private static Map<String, Object> searchProperty(String name) {
        List<Map<String, String>> content = new ArrayList<>();
        for (Map.Entry<String, JsonElement> community : data.getAsJsonObject("communities").entrySet()) {
            if (community.getKey().contains(name)) {
                JsonObject c = community.getValue().getAsJsonObject();
                Map<String, String> item = new HashMap<>();
                item.put("districtName", districtName(c));
                item.put("PropertyName", community.getKey());
                item.put("buildyear", c.get("buildYear").getAsString());
                content.add(item);
            }
        }
        Map<String, Object> response = new HashMap<>();
        response.put("ReturnCode", "1");
        response.put("ContentList", content);
        return response;
    }

    /** The listing as it goes out: HIDDEN_PHONE dropped, community facts added, picture paths as URLs. */
    private static JsonObject out(JsonObject listing) {
        JsonObject result = listing.deepCopy();
        JsonObject c = community(listing);
        result.remove("HIDDEN_PHONE");
        result.addProperty("DISTRICTNAME", districtName(c));
        result.addProperty("AreaName", c.get("areaName").getAsString());
        result.addProperty("BUILDYEAR", c.get("buildYear").getAsString());
        String pictures = listing.get("HOUSEPICTURE").getAsString();
        result.addProperty("HOUSEPICTURE", pictures.isEmpty() ? "" : ("|" + pictures).replace("|", "|http://127.0.0.1:" + port + "/").substring(1));
        return result;
    }

    private static JsonObject listing(String orderId) {
        for (JsonElement listing : data.getAsJsonArray("listings")) {
            if (listing.getAsJsonObject().get("ORDER_ID").getAsString().equals(orderId)) {
                return listing.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject community(JsonObject listing) {
        return data.getAsJsonObject("communities").getAsJsonObject(listing.get("COMMUNITY_NAME").getAsString());
    }

    private static String districtName(JsonObject community) {
        return data.getAsJsonObject("districts").get(community.get("districtId").getAsString()).getAsString();
    }

    private static boolean within(double value, String min, String max) {
        return value >= number(min, -Double.MAX_VALUE) && value <= number(max, Double.MAX_VALUE);
    }

    /** An empty or missing wanted value matches anything. */
    private static boolean is(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    /** The number in text, or otherwise when there is none. */
    private static double number(String text, double otherwise) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            try {
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                // a malformed pair is left out
            }
        }
        return query;
    }

    private static void sendJson(HttpExchange exchange, Object body) throws IOException {
        send(exchange, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 120×90 PNG of one mid-range colour chosen by key: signature, IHDR, one IDAT, IEND. */
    static byte[] png(String key) throws IOException {
        int seed = key.hashCode();
        byte[] row = new byte[1 + 120 * 3]; // filter byte 0, then RGB pixels
        for (int i = 1; i < row.length; i++) {
            row[i] = (byte) (60 + ((seed >>> (8 * (2 - (i - 1) % 3))) & 0xff) % 160);
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream zip = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < 90; y++) {
                zip.write(row);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(120).putInt(90).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
