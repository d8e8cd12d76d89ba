/*
 * Answers every request through one handler that routes by path. Login returns a random token tied
 * to the matching user, and every other path needs that token in an Authorization header, with or
 * without the "Bearer " prefix. Declaration, section and scope saves are accepted only when the
 * user's allocations in the JSON data match the request. Accepted saves go into the public
 * in-memory collections that tests read. Each reply that is sent is appended to answered. The data
 * files are read once, in the constructor, so edits to them reach only servers started later.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN for the app's server, which can't be had here: a small HTTP server on loopback,
 * written from the app's calls in APIInterface. Its data comes from the plain JSON files in
 * stubs/data (users, allocations, published forms, each hospital's scope). It checks credentials
 * and issues tokens, answers 401 to a missing or unknown token, makes and checks OTPs (it prints
 * each OTP in place of the SMS, and otpFor lets tests read it), and stores declarations, synced
 * sections, scopes and uploaded files in memory, answering with what it stored.
 */
public class StubServer {
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final JsonArray users, allocations;
    private final JsonObject forms, scopes;
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    public final List<JsonObject> declarations = new CopyOnWriteArrayList<>();
    public final Map<String, JsonObject> sections = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> savedScopes = new ConcurrentHashMap<>();
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** The paths of the requests answered so far, in order. */
    public final List<String> answered = new CopyOnWriteArrayList<>();

    private StubServer(Path dataDir, int port) throws IOException {
        users = read(dataDir.resolve("users.json")).getAsJsonArray("users");
        allocations = read(dataDir.resolve("allocations.json")).getAsJsonArray("allocations");
        forms = read(dataDir.resolve("forms.json")).getAsJsonObject("forms");
        scopes = read(dataDir.resolve("scopes.json")).getAsJsonObject("scopes");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server on the given port (0 takes a free one) with the data of stubs/data.
     */
    public static StubServer start(int port) throws IOException {
        return new StubServer(Paths.get(System.getProperty("user.dir"), "stubs", "data"), port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The OTP last made for the hospital and mobile, as the SMS would carry it. */
    public String otpFor(int hospid, String mobile) {
        return otps.get(hospid + "|" + mobile);
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.equals("/api/account/login")) {
                login(exchange, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
                return;
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            JsonObject user = authorization == null ? null : tokens.get(authorization.replaceFirst("^Bearer ", ""));
            if (user == null) {
                send(exchange, 401, message("Unauthorized"));
                return;
            }
            if (path.equals("/api/upload")) {
                upload(exchange, body);
                return;
            }
            JsonObject request = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            int userId = user.get("userId").getAsInt();
            if (path.equals("/api/onsiteassessment/getAllocations")) {
                JsonArray rows = new JsonArray();
                for (JsonElement row : allocations) {
                    if (row.getAsJsonObject().get("oa_userid").getAsInt() == userId) rows.add(row);
                }
                send(exchange, 200, rows);
            } else if (path.equals("/api/otp/generate")) {
                generateOtp(exchange, userId, request);
            } else if (path.equals("/api/otp/verify")) {
                String key = request.get("hospid").getAsInt() + "|" + request.get("mobile").getAsString();
                boolean valid = request.get("otp").getAsString().equals(otps.get(key));
                if (valid) otps.remove(key);
                send(exchange, 200, result(valid, valid ? "OTP verified" : "Invalid OTP"));
            } else if (path.equals("/api/onsiteassessment/saveIntegrity")) {
                saveIntegrity(exchange, userId, request);
            } else if (path.startsWith("/api/formbuilder/getPublishFormData/")) {
                JsonElement form = forms.get(path.substring("/api/formbuilder/getPublishFormData/".length()));
                send(exchange, form == null ? 404 : 200, form == null ? message("No published form") : form);
            } else if (path.equals("/api/onsiteassessment/saveOrUpdateAssessment")) {
                saveSection(exchange, user, request);
            } else if (path.startsWith("/api/onsiteassessment/getScopesForLoggedInUser_app/")) {
                String hospital = path.substring(path.lastIndexOf('/') + 1);
                JsonElement scope = hospital.matches("\\d+") && allocation(userId, Integer.parseInt(hospital), -1) != null ? scopes.get(hospital) : null;
                send(exchange, scope == null ? 404 : 200, scope == null ? message("No scope for this hospital") : scope);
            } else if (path.equals("/api/onsiteassessment/saveSosData")) {
                saveScope(exchange, userId, request);
            } else {
                send(exchange, 404, message("Not found"));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, message("Bad request: " + e.getMessage()));
        }
    }

    private void login(HttpExchange exchange, JsonObject request) throws IOException {
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("userName").getAsString().equals(string(request, "userName"))
                    && user.get("password").getAsString().equals(string(request, "password"))
                    && "password".equals(string(request, "grant_type"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, user);
                JsonObject response = message("Login successful");
                response.addProperty("accessToken", token);
                for (String key : new String[]{"stage_id", "hospital_id", "version_name", "userId", "userName", "mobile"}) {
                    response.add(key, user.get(key));
                }
                send(exchange, 200, response);
                return;
            }
        }
        send(exchange, 401, message("Invalid username or password"));
    }

    private void generateOtp(HttpExchange exchange, int userId, JsonObject request) throws IOException {
        int hospid = request.get("hospid").getAsInt();
        String mobile = string(request, "mobile");
        if (allocation(userId, hospid, -1) == null || mobile.isEmpty()) {
            send(exchange, 200, result(false, "Hospital not allocated to this user"));
            return;
        }
        // Pads to six digits, so a draw of 42 gives "000042".
        String otp = String.format("%06d", random.nextInt(1000000));
        otps.put(hospid + "|" + mobile, otp);
        System.out.println("[stub server] OTP for hospital " + hospid + " to " + mobile + ": " + otp);
        send(exchange, 200, result(true, "OTP sent to " + mobile));
    }

    private void saveIntegrity(HttpExchange exchange, int userId, JsonObject request) throws IOException {
        for (String key : new String[]{"name", "designation", "org_name", "org_address", "capacity", "heatlcare_org_assessed", "date_of_visit", "declaration_name"}) {
            if (string(request, key).isEmpty()) {
                send(exchange, 200, entity(0, false, "Missing " + key));
                return;
            }
        }
        if (allocation(userId, request.get("hospital_id").getAsInt(), request.get("assessment_id").getAsInt()) == null) {
            send(exchange, 200, entity(0, false, "Assessment not allocated to this user"));
            return;
        }
        declarations.add(request);
        send(exchange, 200, entity(declarations.size(), true, "Declaration saved"));
    }

    /** The app sends the signed-in user's own hospital here, not the allocation's. */
    private void saveSection(HttpExchange exchange, JsonObject user, JsonObject request) throws IOException {
        if (request.get("hospital_id").getAsInt() != user.get("hospital_id").getAsInt()
                || allocation(user.get("userId").getAsInt(), -1, request.get("assessment_id").getAsInt()) == null) {
            send(exchange, 200, entity(0, false, "Assessment not allocated to this user"));
            return;
        }
        String key = request.get("assessment_id").getAsInt() + "|" + request.get("section_id").getAsInt();
        sections.put(key, request);
        send(exchange, 200, entity(sections.size(), true, string(request, "section_name") + " synced with "
                + request.getAsJsonArray("questions").size() + " questions"));
    }

    private void saveScope(HttpExchange exchange, int userId, JsonObject request) throws IOException {
        if (allocation(userId, request.get("hospital_id").getAsInt(), request.get("assessment_id").getAsInt()) == null) {
            send(exchange, 200, result(false, "Assessment not allocated to this user"));
            return;
        }
        savedScopes.put(request.get("assessment_id").getAsString(), request);
        send(exchange, 200, result(true, "Scope of certification saved"));
    }

    /** Stores the multipart part "file" and answers with its server path. */
    private void upload(HttpExchange exchange, byte[] body) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : text.split(boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"file\"")) continue;
            String name = part.substring(0, headerEnd).replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            String content = part.substring(headerEnd + 4, part.lastIndexOf("\r\n"));
            String serverPath = "/uploads/" + UUID.randomUUID() + "_" + name;
            uploads.put(serverPath, content.getBytes(StandardCharsets.ISO_8859_1));
            send(exchange, 200, message(serverPath));
            return;
        }
        send(exchange, 400, message("No file part"));
    }

    /** The user's allocation of that hospital and assessment (either may be -1 for any), or null. */
    private JsonObject allocation(int userId, int hospital, int assessment) {
        for (JsonElement element : allocations) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("oa_userid").getAsInt() == userId && (hospital == -1 || row.get("pkid").getAsInt() == hospital)
                    && (assessment == -1 || row.get("assessment_id").getAsInt() == assessment)) return row;
        }
        return null;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject message(String message) {
        JsonObject object = new JsonObject();
        object.addProperty("message", message);
        return object;
    }

    private static JsonObject result(boolean success, String message) {
        JsonObject object = message(message);
        object.addProperty("isSuccess", success);
        return object;
    }

    private static JsonObject entity(int id, boolean success, String message) {
        JsonObject object = result(success, message);
        object.addProperty("id", id);
        return object;
    }

    private void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        answered.add(exchange.getRequestURI().getPath());
    }
}
