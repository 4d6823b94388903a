// Stand-in for the outside speech services the text screens call (the vendor's key service and Baidu's
// token, short speech recognition and speech synthesis APIs): a small HTTP server on this machine that
// answers the same requests. Synthesis runs Debian's espeak-ng (its Mandarin voice for Chinese text);
// recognition hands the PCM to Debian's pocketsphinx with its US-English model and answers the API's
// error when it hears nothing.
package speechserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeechServer {
    static final String KEY = "local-key";
    static final String SECRET = "local-secret";
    static final String TOKEN = "local-token";

    private final HttpServer server;

    public SpeechServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/keys", exchange -> answer(exchange, 200, "application/json",
                "[{\"type\":\"" + query(exchange).get("type") + "\",\"key\":\"" + KEY + "\",\"secret\":\"" + SECRET + "\"}]"));
        server.createContext("/oauth/2.0/token", exchange -> {
            Map<String, String> query = query(exchange);
            boolean known = KEY.equals(query.get("client_id")) && SECRET.equals(query.get("client_secret"));
            answer(exchange, known ? 200 : 401, "application/json",
                    known ? "{\"access_token\":\"" + TOKEN + "\",\"expires_in\":2592000}" : "{\"error\":\"invalid_client\"}");
        });
        server.createContext("/text2audio", this::synthesize);
        server.createContext("/server_api", this::recognize);
    }

    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("speech server on port " + new SpeechServer(Integer.parseInt(args[0])).start());
    }

    private void synthesize(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!TOKEN.equals(form.get("tok"))) {
            answer(exchange, 200, "application/json", "{\"err_no\":502,\"err_msg\":\"token invalid\"}");
            return;
        }
        String text = form.getOrDefault("tex", "");
        File wav = File.createTempFile("tts", ".wav");
        int speed = 80 + 20 * Integer.parseInt(form.getOrDefault("spd", "5"));
        // Baidu's per field selects one of several distinct voices; this stub only varies the
        // espeak-ng pitch, taken from a hash of the value.
        int pitch = 30 + 5 * (Math.abs(form.getOrDefault("per", "0").hashCode()) % 8);
        run("espeak-ng", "-v", text.matches(".*[\\u4e00-\\u9fff].*") ? "cmn" : "en", "-s", String.valueOf(speed),
                "-p", String.valueOf(pitch), "-w", wav.getPath(), text);
        // The reply is always WAV and the aue field is ignored, unlike Baidu's text2audio, which
        // returns MP3 unless aue asks for another format.
        answer(exchange, 200, "audio/wav", Files.readAllBytes(wav.toPath()));
        wav.delete();
    }

    private void recognize(HttpExchange exchange) throws IOException {
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher token = Pattern.compile("\"token\"\\s*:\\s*\"([^\"]*)\"").matcher(request);
        Matcher speech = Pattern.compile("\"speech\"\\s*:\\s*\"([^\"]*)\"").matcher(request);
        if (!token.find() || !TOKEN.equals(token.group(1)) || !speech.find()) {
            answer(exchange, 200, "application/json", "{\"err_no\":3302,\"err_msg\":\"authentication failed.\"}");
            return;
        }
        byte[] pcm = Base64.getDecoder().decode(speech.group(1));
        File wav = File.createTempFile("asr", ".wav");
        // The request's format and rate fields are ignored and the speech is always wrapped as 16
        // kHz mono 16-bit PCM, whereas Baidu's API decodes the audio according to those fields.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(pcm.length);
        try (OutputStream out = Files.newOutputStream(wav.toPath())) {
            out.write(header.array());
            out.write(pcm);
        }
        String heard = run("pocketsphinx_continuous", "-infile", wav.getPath(), "-logfn", "/dev/null").trim();
        wav.delete();
        answer(exchange, 200, "application/json", heard.isEmpty()
                ? "{\"err_no\":3301,\"err_msg\":\"speech quality error.\"}"
                : "{\"err_no\":0,\"err_msg\":\"success.\",\"result\":[\"" + heard.replace("\"", "") + "\"]}");
    }

    private static String run(String... command) throws IOException {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return out;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        String query = exchange.getRequestURI().getRawQuery();
        return parse(query == null ? "" : query);
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void answer(HttpExchange exchange, int status, String type, String body) throws IOException {
        answer(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
