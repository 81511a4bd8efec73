/*
 * Stand-in for the app's sign-in server (stubs/server). A small HTTP server on 127.0.0.1 for the
 * calls of app.api.DeviceService, keeping what it is sent in memory and answering from that state,
 * plus admin endpoints (/_admin/...) through which a person or a test creates enrollments, queues
 * events, makes calls fail and reads the state and the request log. It is not a sign-in service.
 *
 * Run:  java -cp gson.jar:classes stubs.server.AuthServer [port]      (default port 8089,
 *       or -Dauthserver.port=...). It binds the loopback address only.
 */
package stubs.server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AuthServer {

    public static final int DEFAULT_PORT = 8089;
    public static final String U2F_VERSION = "U2F_V2";
    public static final String TYP_REGISTRATION = "navigator.id.finishEnrollment";
    public static final String TYP_AUTHENTICATION = "navigator.id.getAssertion";

    // ---- state (all guarded by "this") ----

    public static final class Enrollment {
        public String token, code, email, type, link, createdAt, usedByDevice;
    }

    public static final class Device {
        public String uuid, email, androidId, deviceName, enrollmentToken, activatedAt;
        public String publicKey, publicKeyAlgorithm, publicKeyError;
        public List<String> reportedHandles = new ArrayList<>();
        transient PublicKey parsedKey;
    }

    public static final class PushToken {
        public String androidId, token, name, model, revision, platform, version, updatedAt;
    }

    public static final class EventResult {
        public String via, receivedAt, uuid, clientData, signatureData, registrationData, token, code, message;
    }

    public static final class Event {
        public String uuid, deviceUuid, kind, type, status, challenge, appId, handle, keyHandlePrefix, createdAt, expiresAt;
        transient boolean expiryTold;
        public Map<String, String> metadata = new LinkedHashMap<>();
        public Map<String, String> location = new LinkedHashMap<>();
        public EventResult result;
        public String seed;
    }

    public static final class KeyRegistration {
        public String handle, deviceUuid, eventUuid, type, name, publicKey, attestationCertificate, createdAt, revokedAt;
        public boolean revoked;
        public Boolean attestationValid;
        public String attestationError, origin;
    }

    public static final class Feedback {
        public String receivedAt, androidId, description, details, email, subject;
    }

    public static final class LogEntry {
        public String time, method, path, query, body;
        public Map<String, String> headers = new LinkedHashMap<>();
        public int status;
    }

    /** What {@link #verifyApproval} found. */
    public static final class Verification {
        public String eventUuid, keySource, origin, typ, reason;
        public boolean verified, challengeMatches;
        public Integer userPresence;
        public Long counter;
    }

    static final class Failure {
        String method, path, code, message;
        int status, remaining;
    }

    private final Map<String, Enrollment> enrollments = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, PushToken> pushTokens = new LinkedHashMap<>();
    private final Map<String, Event> events = new LinkedHashMap<>();
    private final Map<String, KeyRegistration> keys = new LinkedHashMap<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final List<LogEntry> log = new ArrayList<>();
    private final List<Failure> failures = new ArrayList<>();

    private final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setPrettyPrinting().disableHtmlEscaping().create();
    private final Gson compact = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService executor;
    private final int port;

    /** Binds 127.0.0.1:port (0 picks a free port); call {@link #start()}. */
    public AuthServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.port = http.getAddress().getPort();
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    public AuthServer start() {
        http.start();
        System.out.println("[auth-server] listening on " + baseUrl());
        return this;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return port;
    }

    /** The value for R.string.base_url (ends in '/'). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** The U2F app id this server issues in its requests. */
    public String appId() {
        return baseUrl() + "u2f/app-id";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("authserver.port", DEFAULT_PORT);
        AuthServer server = new AuthServer(port).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    }

    // ---- Java API for tests (the admin endpoints call the same methods) ----

    /** Creates an enrollment: a token and a code for an activation link. type is "push" (default) or "generator". */
    public synchronized Enrollment createEnrollment(String email, String type) {
        Enrollment e = new Enrollment();
        e.token = randomHex(8);
        e.code = String.format("%06d", random.nextInt(1_000_000));
        e.email = email != null ? email : "user-" + e.token.substring(0, 4) + "@example.test";
        e.type = type != null ? type : "push";
        e.link = baseUrl() + "mobile/" + e.type + "/" + e.token + "/" + e.code;
        e.createdAt = now();
        enrollments.put(e.token, e);
        return e;
    }

    /**
     * Queues an event for a device. kind: "confirmation" (a login) or "registration" (a key
     * registration); type: "push", "yubikey" or "generator". handle: the key handle a login must be
     * signed with; null picks the device's newest unrevoked key of that type.
     */
    public synchronized Event queueEvent(String deviceUuid, String kind, String type, String handle, long ttlSeconds,
                                         Map<String, String> metadata, Map<String, String> location) {
        Device device = devices.get(deviceUuid);
        if (device == null) throw new ApiError(404, "DEV-404", "unknown device " + deviceUuid);
        Event e = new Event();
        e.uuid = UUID.randomUUID().toString();
        e.deviceUuid = deviceUuid;
        e.kind = kind != null ? kind : "confirmation";
        e.type = type != null ? type : "push";
        if (!e.kind.equals("confirmation") && !e.kind.equals("registration"))
            throw new ApiError(400, "ADM-400", "kind must be confirmation or registration");
        e.status = "WAITING";
        e.challenge = U2fCheck.b64url(randomBytes(32));
        e.appId = appId();
        if (e.kind.equals("registration")) {
            e.keyHandlePrefix = "kh" + randomHex(3);
        } else {
            e.handle = handle != null ? handle : newestKey(deviceUuid, e.type);
        }
        Instant created = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        // created_at with an RFC 822 offset, as the login screen reads it (2026-12-14T12:58:35+0000).
        e.createdAt = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC).format(created);
        e.expiresAt = created.plusSeconds(ttlSeconds > 0 ? ttlSeconds : 300).toString();
        if (metadata != null) e.metadata.putAll(metadata);
        if (location != null) e.location.putAll(location);
        events.put(e.uuid, e);
        return e;
    }

    /** Makes the next {@code times} calls whose path matches fail with the status and error body. '*' matches one path segment. */
    public synchronized void failNext(String method, String path, int status, String code, String message, int times) {
        Failure f = new Failure();
        f.method = method;
        f.path = trimSlashes(path);
        f.status = status;
        f.code = code != null ? code : "SRV-" + status;
        f.message = message != null ? message : "failure requested through /_admin/fail";
        f.remaining = Math.max(1, times);
        failures.add(f);
    }

    /** Keeps a key for a device as a finished registration would (publicKey: Base64 of the raw P-256 point). */
    public synchronized KeyRegistration addKey(String deviceUuid, String handle, String type, String publicKey) {
        if (!devices.containsKey(deviceUuid)) throw new ApiError(404, "DEV-404", "unknown device " + deviceUuid);
        KeyRegistration k = new KeyRegistration();
        k.handle = handle;
        k.deviceUuid = deviceUuid;
        k.type = type != null ? type : "push";
        k.publicKey = publicKey;
        k.createdAt = now();
        keys.put(handle, k);
        return k;
    }

    /** The uuid of the device activated last ("latest" in admin paths). */
    public synchronized String latestDevice() {
        String last = null;
        for (String uuid : devices.keySet()) last = uuid;
        if (last == null) throw new ApiError(404, "DEV-404", "no device activated yet");
        return last;
    }

    public synchronized void revokeKey(String deviceUuid, String handle) {
        KeyRegistration k = keys.get(handle);
        if (k == null || !k.deviceUuid.equals(deviceUuid)) throw new ApiError(404, "KEY-404", "unknown key handle");
        k.revoked = true;
        k.revokedAt = now();
    }

    public synchronized Event event(String uuid) {
        return events.get(uuid);
    }

    public synchronized Device device(String uuid) {
        return devices.get(uuid);
    }

    public synchronized List<LogEntry> log() {
        return new ArrayList<>(log);
    }

    /** The whole state as JSON (the body of GET /_admin/state). */
    public synchronized String stateJson() {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("base_url", baseUrl());
        s.put("app_id", appId());
        s.put("enrollments", new ArrayList<>(enrollments.values()));
        List<Map<String, Object>> ds = new ArrayList<>();
        for (Device d : devices.values()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> m = gson.fromJson(gson.toJson(d), Map.class);
            PushToken p = d.androidId != null ? pushTokens.get(d.androidId) : null;
            m.put("push_token", p != null ? p.token : null);
            ds.add(m);
        }
        s.put("devices", ds);
        s.put("push_tokens", new ArrayList<>(pushTokens.values()));
        s.put("events", new ArrayList<>(events.values()));
        s.put("keys", new ArrayList<>(keys.values()));
        s.put("feedback", new ArrayList<>(feedback));
        List<Map<String, Object>> fs = new ArrayList<>();
        for (Failure f : failures) fs.add(failureJson(f));
        s.put("pending_failures", fs);
        return gson.toJson(s);
    }

    public synchronized void reset() {
        enrollments.clear();
        devices.clear();
        pushTokens.clear();
        events.clear();
        keys.clear();
        feedback.clear();
        failures.clear();
        log.clear();
    }

    /**
     * Checks the answer the app sent to a login event. The app signs U2F-style: signature_data is
     * user presence (1 byte) | counter (4) | ECDSA signature over sha256(app id) | presence |
     * counter | sha256(client data), made with the P-256 key it registered for the event's key
     * handle. This verifies that signature with the key from the registration data; when no key is
     * registered for the handle, it tries the public key the device gave at activation instead. It
     * also checks that the client data carries the event's challenge.
     */
    public synchronized Verification verifyApproval(String eventUuid) {
        Verification v = new Verification();
        v.eventUuid = eventUuid;
        Event e = events.get(eventUuid);
        if (e == null) return fail(v, "unknown event");
        if (e.result == null || e.result.signatureData == null || e.result.clientData == null)
            return fail(v, "no signed answer received for this event");
        try {
            byte[] clientData = U2fCheck.clientDataBytes(e.result.clientData);
            JsonObject cd = JsonParser.parseString(new String(clientData, StandardCharsets.UTF_8)).getAsJsonObject();
            v.typ = str(cd, "typ");
            v.origin = str(cd, "origin");
            v.challengeMatches = e.challenge.equals(str(cd, "challenge"));
            byte[] signatureData = U2fCheck.b64any(e.result.signatureData);
            U2fCheck.Assertion a = U2fCheck.parseAssertion(signatureData);
            v.userPresence = a.userPresence;
            // The counter is only recorded, whereas a U2F relying party compares it with the last
            // value seen for the key.
            v.counter = a.counter;
            byte[] signed = U2fCheck.assertionSignedBytes(e.appId, signatureData, clientData);
            PublicKey key;
            KeyRegistration k = e.handle != null ? keys.get(e.handle) : null;
            if (k != null) {
                key = U2fCheck.p256(U2fCheck.b64any(k.publicKey));
                v.keySource = "u2f registration " + k.handle;
            } else {
                Device d = devices.get(e.deviceUuid);
                if (d == null || d.parsedKey == null) return fail(v, "no registered key for handle " + e.handle + " and no activation key");
                key = d.parsedKey;
                v.keySource = "activation public key (" + d.publicKeyAlgorithm + ")";
            }
            boolean signatureOk = U2fCheck.verify(key, signed, a.signature);
            v.verified = signatureOk && v.challengeMatches && TYP_AUTHENTICATION.equals(v.typ);
            v.reason = !signatureOk ? "signature does not verify" : !v.challengeMatches ? "challenge differs"
                    : !TYP_AUTHENTICATION.equals(v.typ) ? "typ is not " + TYP_AUTHENTICATION : "ok";
        } catch (Exception ex) {
            return fail(v, "cannot check: " + ex);
        }
        return v;
    }

    // ---- HTTP ----

    /** An error answer in the shape the app parses: {"code": ..., "message": ...}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private void handle(HttpExchange x) throws IOException {
        String method = x.getRequestMethod();
        String rawPath = x.getRequestURI().getRawPath();
        String query = x.getRequestURI().getRawQuery();
        String body;
        try (InputStream in = x.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // URLDecoder applies form decoding, so a '+' in the path becomes a space, while RFC 3986
        // path decoding keeps '+' as it is.
        String path = trimSlashes(URLDecoder.decode(rawPath, StandardCharsets.UTF_8));
        Reply reply;
        try {
            Failure f = path.startsWith("_admin") ? null : takeFailure(method, path);
            if (f != null) {
                reply = error(f.status, f.code, f.message);
            } else if (path.startsWith("_admin")) {
                reply = admin(method, path, parseQuery(query), body);
            } else {
                reply = app(method, path, body, x);
            }
        } catch (ApiError e) {
            reply = error(e.status, e.code, e.getMessage());
        } catch (RuntimeException e) {
            reply = error(500, "SRV-500", "stand-in error: " + e);
        }
        record(x, method, rawPath, query, body, reply.status);
        byte[] out = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        if (reply.body != null) x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized void record(HttpExchange x, String method, String path, String query, String body, int status) {
        LogEntry e = new LogEntry();
        e.time = now();
        e.method = method;
        e.path = path;
        e.query = query;
        e.body = body;
        e.status = status;
        for (String h : new String[] {"Content-Type", "X-Device-UUID", "X-Device-Name", "Firebase-Installation-ID", "Request-Correlation-ID"}) {
            String v = x.getRequestHeaders().getFirst(h);
            if (v != null) e.headers.put(h, v);
        }
        log.add(e);
        System.out.println("[auth-server] " + method + " " + path + (query != null ? "?" + query : "") + " -> " + status
                + (body.isEmpty() ? "" : " " + body));
    }

    // ---- app endpoints (paths of app.api.DeviceService) ----

    private synchronized Reply app(String method, String path, String body, HttpExchange x) {
        String[] p = path.split("/");
        if (path.equals("devices/activate")) return post(method, () -> activate(json(body), x));
        if (path.equals("devices/push-token")) return post(method, () -> pushToken(json(body), x));
        if (path.equals("feedback")) return post(method, () -> feedback(json(body), x));
        if (p.length >= 3 && p[0].equals("devices")) {
            Device d = devices.get(p[1]);
            if (d == null) throw new ApiError(404, "DEV-404", "unknown device " + p[1]);
            if (p.length == 3 && p[2].equals("events")) return post(method, () -> accountEvents(d, json(body)));
            if (p.length >= 4) {
                Event e = events.get(p[3]);
                if (e == null || !e.deviceUuid.equals(d.uuid)) throw new ApiError(404, "EVT-404", "unknown event " + p[3]);
                String tail = p[2] + (p.length > 4 ? "/" + String.join("/", Arrays.copyOfRange(p, 4, p.length)) : "");
                switch (tail) {
                    case "events":
                        if (!method.equals("GET")) break;
                        return authenticationRequest(e);
                    case "events/result":
                        return post(method, () -> eventResult(e, json(body), "result"));
                    case "events/failure":
                        return post(method, () -> eventResult(e, json(body), "failure"));
                    case "registrations":
                        if (method.equals("GET")) return registrationRequest(e);
                        return post(method, () -> registrationFinish(d, e, json(body)));
                    case "registrations/cancel":
                        return post(method, () -> registrationCancel(e, json(body)));
                    case "generators":
                        return post(method, () -> generator(e, json(body)));
                    default:
                        break;
                }
                if (tail.equals("events")) throw new ApiError(405, "REQ-405", method + " not allowed on " + path);
            }
        }
        throw new ApiError(404, "NOT-FOUND", "no such call: " + method + " " + path);
    }

    private Reply activate(JsonObject b, HttpExchange x) {
        String token = str(b, "token");
        String code = str(b, "code");
        Enrollment en = token != null ? enrollments.get(token) : null;
        if (en == null || code == null || !en.code.equals(code))
            throw new ApiError(422, "ACT-422", "The activation link is invalid or has expired.");
        if (en.usedByDevice != null)
            throw new ApiError(422, "ACT-410", "This activation link was already used.");
        Device d = new Device();
        d.uuid = UUID.randomUUID().toString();
        d.email = en.email;
        d.enrollmentToken = en.token;
        d.androidId = x.getRequestHeaders().getFirst("X-Device-UUID");
        d.deviceName = x.getRequestHeaders().getFirst("X-Device-Name");
        d.activatedAt = now();
        d.publicKey = str(b, "public_key");
        if (d.publicKey != null) {
            try {
                d.parsedKey = U2fCheck.decodePublicKey(d.publicKey);
                d.publicKeyAlgorithm = d.parsedKey.getAlgorithm();
            } catch (Exception ex) {
                d.publicKeyError = ex.toString();
            }
        }
        en.usedByDevice = d.uuid;
        devices.put(d.uuid, d);
        // The link's own registration (a push key or a code generator) waits for the app.
        queueEvent(d.uuid, "registration", en.type, null, 0, null, null);
        return ok(deviceJson(d));
    }

    private Map<String, Object> deviceJson(Device d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uuid", d.uuid);
        m.put("email", d.email);
        Enrollment en = enrollments.get(d.enrollmentToken);
        m.put("is_approved", newestKey(d.uuid, "push") != null || (en != null && en.type.equals("push")));
        m.put("is_yubi_key_approved", newestKey(d.uuid, "yubikey") != null);
        return m;
    }

    private Reply pushToken(JsonObject b, HttpExchange x) {
        String token = str(b, "token");
        if (token == null || token.isEmpty()) throw new ApiError(422, "PSH-422", "token is required");
        PushToken p = new PushToken();
        p.androidId = str(b, "uuid") != null ? str(b, "uuid") : x.getRequestHeaders().getFirst("X-Device-UUID");
        if (p.androidId == null) throw new ApiError(422, "PSH-422", "uuid is required");
        p.token = token;
        p.name = str(b, "name");
        p.model = str(b, "model");
        p.revision = str(b, "revision");
        p.platform = str(b, "platform");
        p.version = str(b, "version");
        p.updatedAt = now();
        pushTokens.put(p.androidId, p);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uuid", p.androidId);
        m.put("token", p.token);
        m.put("updated_at", p.updatedAt);
        return ok(m);
    }

    private Reply feedback(JsonObject b, HttpExchange x) {
        Feedback f = new Feedback();
        f.receivedAt = now();
        f.androidId = x.getRequestHeaders().getFirst("X-Device-UUID");
        f.description = str(b, "description");
        f.details = str(b, "details");
        f.email = str(b, "email");
        f.subject = str(b, "subject");
        feedback.add(f);
        return noContent();
    }

    private Reply accountEvents(Device d, JsonObject b) {
        List<String> handles = new ArrayList<>();
        if (b.has("handles") && b.get("handles").isJsonArray())
            for (JsonElement h : b.getAsJsonArray("handles")) handles.add(h.getAsString());
        d.reportedHandles = handles;
        List<Object> keyList = new ArrayList<>();
        for (KeyRegistration k : keys.values()) {
            if (!k.deviceUuid.equals(d.uuid) || (!handles.isEmpty() && !handles.contains(k.handle))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("handle", k.handle);
            m.put("revoked", k.revoked);
            m.put("revoked_at", k.revokedAt);
            m.put("type", k.type);
            m.put("name", k.name);
            keyList.add(m);
        }
        List<Object> registration = new ArrayList<>();
        List<Object> confirmation = new ArrayList<>();
        for (Event e : events.values()) {
            // A waiting registration is listed once more after it expires: the app shows its timeout notice.
            if (!e.deviceUuid.equals(d.uuid) || !e.status.equals("WAITING") || (expired(e) && (!e.kind.equals("registration") || e.expiryTold))) continue;
            if (expired(e)) e.expiryTold = true;
            (e.kind.equals("registration") ? registration : confirmation).add(eventJson(e));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("keys", keyList);
        m.put("registration", registration);
        m.put("confirmation", confirmation);
        return ok(m);
    }

    /** An event in the shape of the app's U2FEvent. */
    private Map<String, Object> eventJson(Event e) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uuid", e.uuid);
        m.put("kind", e.kind);
        m.put("type", e.type);
        m.put("status", e.status);
        m.put("expires_at", e.expiresAt);
        m.put("created_at", e.createdAt);
        if (!e.metadata.isEmpty()) m.put("metadata", e.metadata);
        if (!e.location.isEmpty()) m.put("location", e.location);
        return m;
    }

    private Reply authenticationRequest(Event e) {
        if (!e.kind.equals("confirmation")) throw new ApiError(409, "EVT-409", "event " + e.uuid + " is not a login confirmation");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("app_id", e.appId);
        m.put("challenge", e.challenge);
        m.put("version", U2F_VERSION);
        m.put("handle", e.handle);
        return ok(m);
    }

    private Reply eventResult(Event e, JsonObject b, String via) {
        requireWaiting(e);
        EventResult r = result(b, via);
        boolean hasError = r.code != null && !r.code.isEmpty();
        if (!hasError && via.equals("failure")) throw new ApiError(422, "EVT-422", "a failure needs a code");
        boolean yubiKeyOtp = e.type.equals("yubikey") && r.token != null;
        if (!hasError && !yubiKeyOtp && (r.clientData == null || r.signatureData == null))
            throw new ApiError(422, "EVT-422", "client_data and signature_data are required");
        // The answer is stored and the event accepted without checking its signature; only
        // verifyApproval checks it later, unlike a U2F relying party, which checks before
        // accepting.
        e.result = r;
        e.status = hasError ? (r.code.endsWith("420") ? "DENIED" : "FAILED") : "ACCEPTED";
        return noContent();
    }

    private Reply registrationRequest(Event e) {
        if (!e.kind.equals("registration")) throw new ApiError(409, "EVT-409", "event " + e.uuid + " is not a key registration");
        requireWaiting(e);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("challenge", e.challenge);
        m.put("app_id", e.appId);
        m.put("key_handle_prefix", e.keyHandlePrefix);
        return ok(m);
    }

    private Reply registrationFinish(Device d, Event e, JsonObject b) {
        if (!e.kind.equals("registration")) throw new ApiError(409, "EVT-409", "event " + e.uuid + " is not a key registration");
        requireWaiting(e);
        EventResult r = result(b, "registration");
        if (r.code != null && !r.code.isEmpty()) return registrationCancel(e, b);
        if (e.type.equals("yubikey") && r.token != null && r.registrationData == null) return yubiKeyRegistration(d, e, r);
        if (r.clientData == null || r.registrationData == null)
            throw new ApiError(422, "REG-422", "client_data and registration_data are required");
        byte[] clientData;
        U2fCheck.Registration reg;
        JsonObject cd;
        try {
            clientData = U2fCheck.clientDataBytes(r.clientData);
            cd = JsonParser.parseString(new String(clientData, StandardCharsets.UTF_8)).getAsJsonObject();
            reg = U2fCheck.parseRegistration(U2fCheck.b64any(r.registrationData));
        } catch (RuntimeException ex) {
            throw new ApiError(422, "REG-422", "unreadable registration: " + ex.getMessage());
        }
        if (!e.challenge.equals(str(cd, "challenge"))) throw new ApiError(422, "REG-422", "client data challenge differs from the event's");
        if (!TYP_REGISTRATION.equals(str(cd, "typ"))) throw new ApiError(422, "REG-422", "client data typ is not " + TYP_REGISTRATION);
        String handle = U2fCheck.b64url(reg.keyHandle);
        if (keys.containsKey(handle)) throw new ApiError(409, "REG-409", "key handle already registered");
        KeyRegistration k = new KeyRegistration();
        k.handle = handle;
        k.deviceUuid = d.uuid;
        k.eventUuid = e.uuid;
        k.type = e.type;
        k.name = e.type + " key " + (keys.size() + 1);
        k.publicKey = U2fCheck.b64url(reg.publicKey);
        k.attestationCertificate = U2fCheck.b64url(reg.certificate);
        // The origin is kept but never compared with the app id's facets, as a U2F relying party
        // would do.
        k.origin = str(cd, "origin");
        k.createdAt = now();
        try {
            // A failed or unreadable attestation is only noted, and the key is stored either way.
            k.attestationValid = U2fCheck.verifyAttestation(reg, e.appId, clientData);
        } catch (Exception ex) {
            k.attestationValid = false;
            k.attestationError = ex.toString();
        }
        keys.put(handle, k);
        e.result = r;
        e.handle = handle;
        e.status = "ACCEPTED";
        return noContent();
    }

    /**
     * A YubiKey registration answered with the key's OTP (token) instead of U2F registration data:
     * the key is stored under the OTP's public id, its first 12 characters. The OTP is not checked.
     */
    private Reply yubiKeyRegistration(Device d, Event e, EventResult r) {
        if (r.token.length() < 12) throw new ApiError(422, "REG-422", "token is not a YubiKey OTP");
        String handle = r.token.substring(0, 12);
        KeyRegistration k = new KeyRegistration();
        k.handle = handle;
        k.deviceUuid = d.uuid;
        k.eventUuid = e.uuid;
        k.type = e.type;
        k.name = e.type + " key " + (keys.size() + 1);
        k.createdAt = now();
        keys.put(handle, k);
        e.result = r;
        e.handle = handle;
        e.status = "ACCEPTED";
        return noContent();
    }

    private Reply registrationCancel(Event e, JsonObject b) {
        requireWaiting(e);
        EventResult r = result(b, "cancel");
        e.result = r;
        e.status = r.code != null && r.code.endsWith("420") ? "DENIED" : "FAILED";
        return noContent();
    }

    private Reply generator(Event e, JsonObject b) {
        if (!e.type.equals("generator")) throw new ApiError(409, "EVT-409", "event " + e.uuid + " is not a generator request");
        requireWaiting(e);
        e.result = result(b, "generator");
        e.seed = base32(randomBytes(20));
        e.status = "ACCEPTED";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("seed", e.seed);
        return ok(m);
    }

    private void requireWaiting(Event e) {
        if (!e.status.equals("WAITING")) throw new ApiError(409, "EVT-409", "event " + e.uuid + " is already " + e.status);
        if (expired(e)) throw new ApiError(410, "EVT-410", "event " + e.uuid + " has expired");
    }

    private EventResult result(JsonObject b, String via) {
        EventResult r = new EventResult();
        r.via = via;
        r.receivedAt = now();
        r.uuid = str(b, "uuid");
        r.clientData = str(b, "client_data");
        r.signatureData = str(b, "signature_data");
        r.registrationData = str(b, "registration_data");
        r.token = str(b, "token");
        r.code = str(b, "code");
        r.message = str(b, "message");
        return r;
    }

    // ---- admin endpoints ----

    private synchronized Reply admin(String method, String path, Map<String, String> q, String body) {
        String[] p = path.split("/");
        if (path.equals("_admin/state") && method.equals("GET")) return new Reply(200, stateJson());
        if (path.equals("_admin/log") && method.equals("GET")) return new Reply(200, logJson());
        if (path.equals("_admin/reset") && method.equals("POST")) {
            reset();
            return noContent();
        }
        if (path.equals("_admin/enrollments") && method.equals("POST")) {
            JsonObject b = json(body);
            return new Reply(201, gson.toJson(createEnrollment(str(b, "email"), str(b, "type"))));
        }
        if (path.equals("_admin/fail") && method.equals("POST")) {
            if (q.get("path") == null) throw new ApiError(400, "ADM-400", "path is required");
            failNext(q.get("method"), q.get("path"), Integer.parseInt(q.getOrDefault("status", "500")), q.get("code"),
                    q.get("message"), Integer.parseInt(q.getOrDefault("times", "1")));
            return new Reply(201, gson.toJson(failureJson(failures.get(failures.size() - 1))));
        }
        if (p.length >= 3 && p[1].equals("devices") && p[2].equals("latest")) p[2] = latestDevice();
        if (p.length == 4 && p[1].equals("devices") && p[3].equals("keys") && method.equals("POST")) {
            JsonObject b = json(body);
            return new Reply(201, gson.toJson(addKey(p[2], str(b, "handle"), str(b, "type"), str(b, "public_key"))));
        }
        if (p.length == 4 && p[1].equals("devices") && p[3].equals("events") && method.equals("POST")) {
            JsonObject b = json(body);
            Event e = queueEvent(p[2], str(b, "kind"), str(b, "type"), str(b, "handle"),
                    b.has("ttl_seconds") ? b.get("ttl_seconds").getAsLong() : 0, stringMap(b, "metadata"), stringMap(b, "location"));
            return new Reply(201, gson.toJson(queuedEventJson(e)));
        }
        if (p.length == 6 && p[1].equals("devices") && p[3].equals("keys") && p[5].equals("revoke") && method.equals("POST")) {
            revokeKey(p[2], p[4]);
            return new Reply(200, gson.toJson(keys.get(p[4])));
        }
        if (p.length == 4 && p[1].equals("events") && p[3].equals("verify") && method.equals("GET")) {
            return new Reply(200, gson.toJson(verifyApproval(p[2])));
        }
        if (p.length == 3 && p[1].equals("events") && method.equals("GET")) {
            Event e = events.get(p[2]);
            if (e == null) throw new ApiError(404, "EVT-404", "unknown event");
            return new Reply(200, gson.toJson(e));
        }
        throw new ApiError(404, "NOT-FOUND", "no such admin call: " + method + " " + path);
    }

    /** The queued event, plus the data map a push message for it would carry (this server sends no pushes). */
    private Map<String, Object> queuedEventJson(Event e) {
        @SuppressWarnings("unchecked")
        Map<String, Object> m = gson.fromJson(gson.toJson(e), Map.class);
        Device d = devices.get(e.deviceUuid);
        PushToken p = d.androidId != null ? pushTokens.get(d.androidId) : null;
        Map<String, String> data = new LinkedHashMap<>();
        data.put("type", e.type.equals("yubikey") ? "KEY_AUTHENTICATION" : "AUTHENTICATION");
        data.put("uuid", e.uuid);
        data.put("event", e.uuid);
        data.put("kind", e.kind);
        data.put("status", e.status);
        data.put("expires_at", e.expiresAt);
        data.put("created_at", e.createdAt);
        if (!e.location.isEmpty()) data.put("location", compact.toJson(e.location));
        data.put("title", e.kind.equals("registration") ? "Key registration request" : "Login request");
        data.put("body", d.email);
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("to", p != null ? p.token : null);
        push.put("data", data);
        m.put("push", push);
        return m;
    }

    private String logJson() {
        return gson.toJson(log);
    }

    private Map<String, Object> failureJson(Failure f) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("method", f.method);
        m.put("path", f.path);
        m.put("status", f.status);
        m.put("code", f.code);
        m.put("message", f.message);
        m.put("remaining", f.remaining);
        return m;
    }

    private synchronized Failure takeFailure(String method, String path) {
        for (Failure f : failures) {
            if (f.method != null && !f.method.equalsIgnoreCase(method)) continue;
            if (!pathMatches(f.path, path)) continue;
            if (--f.remaining <= 0) failures.remove(f);
            return f;
        }
        return null;
    }

    private static boolean pathMatches(String pattern, String path) {
        String[] a = pattern.split("/");
        String[] b = path.split("/");
        if (a.length != b.length) return false;
        for (int i = 0; i < a.length; i++) if (!a[i].equals("*") && !a[i].equals(b[i])) return false;
        return true;
    }

    // ---- helpers ----

    private interface Call {
        Reply run();
    }

    private static Reply post(String method, Call call) {
        // An HTTP 405 reply must name the allowed methods in an Allow header, and this one sends
        // none.
        if (!method.equals("POST")) throw new ApiError(405, "REQ-405", method + " not allowed here");
        return call.run();
    }

    private Reply ok(Object body) {
        return new Reply(200, gson.toJson(body));
    }

    private static Reply noContent() {
        return new Reply(204, null);
    }

    private Reply error(int status, String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        return new Reply(status, gson.toJson(m));
    }

    private static JsonObject json(String body) {
        if (body == null || body.isBlank()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(body);
            if (!e.isJsonObject()) throw new ApiError(400, "REQ-400", "body is not a JSON object");
            return e.getAsJsonObject();
        } catch (RuntimeException ex) {
            if (ex instanceof ApiError) throw ex;
            throw new ApiError(400, "REQ-400", "body is not JSON");
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static Map<String, String> stringMap(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonObject()) return null;
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> en : o.getAsJsonObject(name).entrySet()) m.put(en.getKey(), en.getValue().getAsString());
        return m;
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> m = new LinkedHashMap<>();
        if (query == null) return m;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            m.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String trimSlashes(String s) {
        int a = 0, b = s.length();
        while (a < b && s.charAt(a) == '/') a++;
        while (b > a && s.charAt(b - 1) == '/') b--;
        return s.substring(a, b);
    }

    private static boolean expired(Event e) {
        return Instant.now().isAfter(Instant.parse(e.expiresAt));
    }

    private String newestKey(String deviceUuid, String type) {
        String found = null;
        for (KeyRegistration k : keys.values())
            if (k.deviceUuid.equals(deviceUuid) && k.type.equals(type) && !k.revoked) found = k.handle;
        return found;
    }

    private static Verification fail(Verification v, String reason) {
        v.verified = false;
        v.reason = reason;
        return v;
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private String randomHex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : randomBytes(bytes)) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /**
     * Adds no '=' padding, unlike RFC 4648 Base32; the 20-byte seeds made here are 160 bits and
     * fill exactly 32 characters, so none would be added anyway.
     */
    private static String base32(byte[] data) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        StringBuilder sb = new StringBuilder();
        int buffer = 0, bits = 0;
        for (byte b : data) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                sb.append(alphabet.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) sb.append(alphabet.charAt((buffer << (5 - bits)) & 31));
        return sb.toString();
    }
}
