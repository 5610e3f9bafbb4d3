/*
 * Stand-in for the ad platform's servers, which these machines cannot reach. It is not part of
 * the library: run it with `java stubs/ReportServer.java [port] [apiKey] [folder]` (port 8090,
 * apiKey "example" and folder "." by default).
 *
 * GET serves the files of the folder (404 when absent). POST decodes the body as the library's
 * report encryption made it, by the steps of its Accept-Encrypt header reversed: Base64 first,
 * then from the last step back, 1001 (AES/ECB/PKCS5Padding keyed by the first 16 characters of
 * the apiKey's MD5) and 101 (gzip). It prints the path and the decoded text and answers 200.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ReportServer {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        String apiKey = args.length > 1 ? args[1] : "example";
        Path folder = Paths.get(args.length > 2 ? args[2] : ".").toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                if ("POST".equals(exchange.getRequestMethod())) {
                    String pattern = exchange.getRequestHeaders().getFirst("Accept-Encrypt");
                    byte[] body = exchange.getRequestBody().readAllBytes();
                    System.out.println("POST " + exchange.getRequestURI().getPath() + " " + decode(body, pattern, apiKey));
                    answer(exchange, 200, new byte[0]);
                } else {
                    Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
                    boolean found = Files.isRegularFile(file);
                    System.out.println("GET " + exchange.getRequestURI() + (found ? "" : " 404"));
                    answer(exchange, found ? 200 : 404, found ? Files.readAllBytes(file) : new byte[0]);
                }
            } catch (Exception e) {
                System.out.println("failed: " + e);
                answer(exchange, 400, new byte[0]);
            }
        });
        server.start();
        System.out.println("ReportServer on http://localhost:" + port + "/ serving " + folder);
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    static String decode(byte[] body, String pattern, String apiKey) throws Exception {
        byte[] data = Base64.getMimeDecoder().decode(body);
        String[] steps = pattern == null ? new String[0] : pattern.split(",");
        for (int i = steps.length - 1; i >= 0; i--) {
            if ("1001".equals(steps[i].trim())) {
                StringBuilder md5 = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(apiKey.getBytes(StandardCharsets.UTF_8))) {
                    md5.append(String.format("%02x", b));
                }
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"));
                data = cipher.doFinal(data);
            } else if ("101".equals(steps[i].trim())) {
                data = new GZIPInputStream(new ByteArrayInputStream(data)).readAllBytes();
            }
        }
        return new String(data, StandardCharsets.UTF_8);
    }
}
