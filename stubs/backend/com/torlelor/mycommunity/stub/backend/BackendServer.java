package com.torlelor.mycommunity.stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's own backend (ApiUrls, paths under /sq/app/...), which can't be had.
 * A small HTTP server speaking the protocol that ApiClient and LocationUtil use: form posts (or a GET
 * query) carrying the common params __u (user id, "0000" when logged out), __v and __sign, which are
 * accepted as sent; replies {"status":1|0,"msg":...,"data":...} in plain JSON, except that the reply to
 * a multipart upload goes AES-encrypted, as ApiClient's uploadFiles reads it in release builds. The files
 * of an upload are kept in memory and served at the paths under /sq/upload/ that reach the handler as
 * "file"; so are the seed's images (stubs/backend/images). Stored paths under /sq/ go out in replies as
 * URLs under the base URL. Its state lives in memory,
 * seeded at start from stubs/backend/seed.json. Each path maps to a handler that computes the reply from
 * the request and the state; AccountEndpoints registers the account ones. Images the real server draws
 * (share posters, QR codes of pickup codes and e-tickets) are drawn as PNGs: a poster as one solid shape.
 * Start: BackendServer [port] (or -Dmycommunity.backend.port; 0 = a free port), listens on 127.0.0.1.
 */
public class BackendServer {

    public interface Handler {
        JSONObject handle(Map<String, String> params);
    }

    /** A plain HTML page that a WebView of the app loads, e.g. the supply agreement. */
    public interface Page {
        String render(Map<String, String> params);
    }

    /** A PNG drawn for the request, or null when there is none to draw. */
    public interface Image {
        byte[] render(Map<String, String> params);
    }

    public static final String SEED = "stubs/backend/seed.json";
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    /** The share images the app asks /xcx/shareImg for, by method: width, height and colour of a plain image. */
    private static final Map<String, int[]> SHARE_IMAGES = new HashMap<>();

    static {
        SHARE_IMAGES.put("billImgGroupIndex", new int[]{600, 900, 0x2E7D32});
        SHARE_IMAGES.put("billImg", new int[]{600, 900, 0xEF6C00});
        SHARE_IMAGES.put("shareImg", new int[]{500, 400, 0xF9A825});
        SHARE_IMAGES.put("billImgActivity", new int[]{600, 900, 0x1565C0});
        SHARE_IMAGES.put("billImgActCard", new int[]{500, 400, 0x6A1B9A});
    }

    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, Page> pages = new HashMap<>();
    final Map<String, Image> images = new HashMap<>();
    /** The uploaded files and the seed's images, by the path they are served at. */
    final Map<String, byte[]> files = new HashMap<>();
    /** The last SMS code sent to each phone (AccountEndpoints sends them), until it is used. */
    final Map<String, String> smsCodes = new HashMap<>();
    final JSONObject state;
    final SecureRandom random = new SecureRandom();
    /** The key requests are signed with; handed out shifted in data.sk of the version reply. */
    private final String secretKey;
    private HttpServer server;

    public BackendServer(Path seed) throws IOException {
        state = JSON.parseObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
        }
        secretKey = key.toString();
        try (DirectoryStream<Path> art = Files.newDirectoryStream(seed.resolveSibling("images"))) {
            for (Path image : art) {
                files.put("/sq/upload/" + image.getFileName(), Files.readAllBytes(image));
            }
        }
        images.put("/xcx/shareImg", p -> SHARE_IMAGES.containsKey(p.get("method")) ? png(SHARE_IMAGES.get(p.get("method"))) : null);
        AccountEndpoints.register(this);
        GoodsEndpoints.register(this);
        EventEndpoints.register(this);
        CommunityEndpoints.register(this);
        MoneyEndpoints.register(this);
    }

    public String secretKey() {
        return secretKey;
    }

    /** The key as the version reply carries it: every char shifted up by two. */
    String shiftedKey() {
        char[] chars = secretKey.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] += 2;
        }
        return new String(chars);
    }

    /** Starts listening on 127.0.0.1 and returns the base URL, e.g. http://127.0.0.1:8080 */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // no executor: requests are handled one at a time, so the state needs no locks
        server.createContext("/", this::serve);
        server.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        byte[] body = new byte[0];
        String path = exchange.getRequestURI().getPath();
        Handler handler = routes.get(path);
        Page page = pages.get(path);
        Image image = images.get(path);
        String contentType = (page != null ? "text/html" : "application/json") + ";charset=utf-8";
        if (files.containsKey(path)) {
            body = files.get(path);
            contentType = URLConnection.guessContentTypeFromName(path);
        } else if (handler == null && page == null && image == null) {
            code = 404;
        } else {
            try {
                Map<String, String> params = new HashMap<>();
                parseForm(exchange.getRequestURI().getRawQuery(), params);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                boolean upload = type != null && type.startsWith("multipart/form-data");
                if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
                } else if (upload) {
                    params.put("file", keepFiles(readAll(exchange.getRequestBody()), type));
                }
                if (image != null) {
                    body = image.render(params);
                    code = body == null ? 404 : code;
                    contentType = "image/png";
                } else {
                    String reply = page != null ? page.render(params) : handler.handle(params).toJSONString();
                    // ApiClient.uploadFiles decrypts the reply in release builds, so an upload's goes encrypted
                    body = (upload ? encrypt(reply) : page != null ? reply : urls(reply)).getBytes(StandardCharsets.UTF_8);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
            }
        }
        body = body == null ? new byte[0] : body;
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Keeps the file parts of a multipart body, each at a new path /sq/upload/N_name; returns the paths joined with ",". */
    private String keepFiles(byte[] body, String type) {
        String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9);
        // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the body
        String text = "\r\n" + new String(body, StandardCharsets.ISO_8859_1);
        StringBuilder paths = new StringBuilder();
        for (int start = text.indexOf(boundary), end; start >= 0 && (end = text.indexOf(boundary, start + 1)) > 0; start = end) {
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(text.substring(start, end));
            int content = text.indexOf("\r\n\r\n", start) + 4;
            if (name.find() && content > 3 && content <= end) {
                String path = "/sq/upload/" + (files.size() + 1) + "_"
                        + new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                files.put(path, Arrays.copyOfRange(body, content - 2, end - 2));
                paths.append(paths.length() == 0 ? "" : ",").append(path);
            }
        }
        return paths.toString();
    }

    /** A reply as the app reads it: the stored paths under /sq/ (uploads, images, codes) as URLs under the base URL. */
    private String urls(String reply) {
        return reply.replaceAll("([\",])(/sq/)", "$1" + Matcher.quoteReplacement(url()) + "$2");
    }

    /** A plain PNG of width, height and colour ({w, h, rgb}): one solid shape. */
    private static byte[] png(int[] plain) {
        BufferedImage image = new BufferedImage(plain[0], plain[1], BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[plain[0] * plain[1]];
        Arrays.fill(pixels, plain[2]);
        image.setRGB(0, 0, plain[0], plain[1], pixels, 0, plain[0]);
        return png(image);
    }

    /**
     * A scanned code as the app's home scan reads it: the scheme ("sqsm://", "sqac://") and the path to request,
     * AES-enciphered with the secret key; as a QR code PNG drawn with ZXing.
     */
    byte[] qrCode(String scheme, String path) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(scheme + encrypt(path), BarcodeFormat.QR_CODE, 400, 400);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return png(image);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** As the client's AesCbcUtil: AES/CBC/PKCS5Padding with the secret key and its fixed IV, in Base64. */
    private String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("16-Bytes--String".getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static JSONObject ok(String msg, Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("status", 1);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    static JSONObject fail(String msg) {
        JSONObject reply = ok(msg, null);
        reply.put("status", 0);
        return reply;
    }

    /**
     * What a pay SDK is handed for an order: WeChat's request fields or Alipay's order string fields. Nothing is
     * paid: neither SDK can reach its service here.
     */
    static JSONObject payRequest(boolean weChat, String prepayId, String nonce, String tradeNo, String amount, String subject) {
        JSONObject data = new JSONObject(true);
        if (weChat) {
            data.put("appid", "");
            data.put("partnerid", "");
            data.put("prepayid", prepayId);
            data.put("noncestr", nonce);
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("package", "Sign=WXPay");
            data.put("sign", "");
        } else {
            JSONObject content = new JSONObject(true);
            content.put("out_trade_no", tradeNo);
            content.put("total_amount", amount);
            content.put("subject", subject);
            data.put("biz_content", content.toJSONString());
            data.put("app_id", "");
            data.put("version", "1.0");
            data.put("sign", "");
            data.put("charset", "utf-8");
            data.put("sign_type", "RSA2");
            data.put("notify_url", "");
            data.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            data.put("method", "alipay.trade.app.pay");
        }
        return data;
    }

    JSONArray table(String name) {
        JSONArray rows = state.getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            state.put(name, rows);
        }
        return rows;
    }

    /** The first row of the table whose field equals value, or null. */
    JSONObject find(String table, String field, String value) {
        for (Object row : table(table)) {
            if (value != null && value.equals(((JSONObject) row).getString(field))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    /** A new id for the table: one more than the largest numeric "ids" in it. */
    String nextId(String table) {
        long max = 1000;
        for (Object row : table(table)) {
            max = Math.max(max, ((JSONObject) row).getLongValue("ids"));
        }
        return String.valueOf(max + 1);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("mycommunity.backend.port", 0);
        BackendServer backend = new BackendServer(Paths.get(System.getProperty("mycommunity.backend.seed", SEED)));
        System.out.println("backend stand-in at " + backend.start(port));
    }
}
