// Stand-in for Amazon S3 and Cognito Identity as the AWS Android SDK calls them: HTTPS on loopback, in memory.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

/**
 * Answers Cognito's GetId and GetCredentialsForIdentity (JSON 1.1, POST / with X-Amz-Target) and S3's
 * path-style PUT and GET /bucket/key (aws-chunked bodies decoded), on one HTTPS port. Its certificate,
 * for IP 127.0.0.1, is made by keytool at start; trustStore() holds it for -Djavax.net.ssl.trustStore.
 * HTTP is spoken by hand, one request per connection: the SDK reads the S3 "ETag" header by its exact
 * case, and the JDK's HttpServer would send it as "Etag".
 */
public final class AwsServer {

    public static final String TRUST_STORE_PASSWORD = "changeit";

    private final SSLServerSocket server;
    private final Path trustStore;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private volatile boolean refuseUploads;

    private AwsServer(int port) throws IOException, GeneralSecurityException, InterruptedException {
        Path dir = Files.createTempDirectory("aws-stub");
        File keys = dir.resolve("server.p12").toFile();
        char[] password = TRUST_STORE_PASSWORD.toCharArray();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", keys.getPath(),
                "-storepass", TRUST_STORE_PASSWORD, "-keypass", TRUST_STORE_PASSWORD).redirectErrorStream(true).start();
        byte[] log = BackendServer.readAll(keytool.getInputStream());
        if (keytool.waitFor() != 0) throw new IOException("keytool failed: " + new String(log));
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            keyStore.load(in, password);
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("server", keyStore.getCertificate("server"));
        trustStore = dir.resolve("trust.p12");
        try (OutputStream out = new FileOutputStream(trustStore.toFile())) {
            trust.store(out, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        server = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread worker = new Thread(() -> serve(socket), "aws-stub-request");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "aws-stub-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static AwsServer start(int port) throws IOException {
        try {
            return new AwsServer(port);
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    /** PKCS12 trust store (password TRUST_STORE_PASSWORD) holding this server's certificate. */
    public Path trustStore() {
        return trustStore;
    }

    /** The stored object's bytes, or null. */
    public byte[] object(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    /** While set, S3 PUTs are refused with 403 (access denied), as S3 does for an upload it does not allow. */
    public void refuseUploads(boolean refuse) {
        refuseUploads = refuse;
    }

    public void stop() throws IOException {
        server.close();
    }

    /** Writes the SDK's regions override (-Dcom.amazonaws.regions.RegionUtils.fileOverride) naming this server. */
    public Path writeRegionsXml(Path file) throws IOException {
        StringBuilder xml = new StringBuilder("<XmlFile><Regions><Region><Name>eu-west-1</Name><Domain>amazonaws.com</Domain>");
        for (String service : new String[]{"s3", "cognito-identity"}) {
            xml.append("<Endpoint><ServiceName>").append(service).append("</ServiceName><Http>true</Http>")
                    .append("<Https>true</Https><Hostname>127.0.0.1:").append(port()).append("</Hostname></Endpoint>");
        }
        xml.append("</Region></Regions></XmlFile>\n");
        return Files.write(file, xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String[] requestLine = line(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h = line(in); !h.isEmpty(); h = line(in)) {
                int colon = h.indexOf(':');
                headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
            }
            byte[] body = "chunked".equalsIgnoreCase(headers.get("transfer-encoding")) ? unchunk(in)
                    : readN(in, Integer.parseInt(headers.getOrDefault("content-length", "0")));
            if ("STREAMING-AWS4-HMAC-SHA256-PAYLOAD".equals(headers.get("x-amz-content-sha256"))) {
                body = unchunk(new ByteArrayInputStream(body));
            }
            // Neither the Authorization header nor the query string is read, so signatures go
            // unchecked and multipart calls such as POST ?uploads end in 404, where S3 would
            // verify the signature and start an upload.
            handle(requestLine[0], new URI(requestLine[1]).getPath(), headers.get("x-amz-target"), body, out);
        } catch (Exception e) {
            System.err.println("aws stub: " + e);
        }
    }

    private void handle(String method, String path, String target, byte[] body, OutputStream out) throws IOException {
        String key = path.length() > 1 ? path.substring(1) : "";
        if ("POST".equals(method) && target != null) {
            cognito(target.substring(target.indexOf('.') + 1), BackendServer.JSON.readTree(body), out);
        } else if ("PUT".equals(method) && refuseUploads) {
            // A bare 403 with no body, where S3 sends an XML error document with code
            // AccessDenied.
            respond(out, 403, "", new byte[0]);
        } else if ("PUT".equals(method) && key.contains("/")) {
            // Any bucket name is accepted without being created first, where S3 answers
            // NoSuchBucket for a bucket that does not exist.
            objects.put(key, body);
            respond(out, 200, "ETag: \"" + md5(body) + "\"\r\n", new byte[0]);
        } else if ("GET".equals(method) && objects.containsKey(key)) {
            // Range headers are ignored and no ETag or Content-Type header is sent, whereas S3
            // answers a range with 206 and sends both.
            respond(out, 200, "", objects.get(key));
        } else {
            // Missing keys get a bare 404, without the XML NoSuchKey error that S3 sends.
            respond(out, 404, "", new byte[0]);
        }
    }

    private static void respond(OutputStream out, int code, String headers, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : code == 404 ? " Not Found" : " Bad Request") + "\r\n"
                + headers + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private void cognito(String action, JsonNode in, OutputStream os) throws IOException {
        ObjectNode out = BackendServer.JSON.createObjectNode();
        int code = 200;
        if (action.equals("GetId")) {
            // The request's IdentityPoolId and logins are not read, and every call makes a fresh
            // id, whereas Cognito checks that the pool exists.
            out.put("IdentityId", "eu-west-1:" + UUID.randomUUID());
        } else if (action.equals("GetCredentialsForIdentity")) {
            // Any IdentityId is echoed back, even one GetId never issued, where Cognito rejects
            // those with ResourceNotFoundException.
            out.put("IdentityId", in.path("IdentityId").asText());
            out.putObject("Credentials").put("AccessKeyId", "ASIA" + UUID.randomUUID().toString().substring(0, 8))
                    .put("SecretKey", UUID.randomUUID().toString()).put("SessionToken", UUID.randomUUID().toString())
                    .put("Expiration", System.currentTimeMillis() / 1000 + 3600);
        } else {
            code = 400;
            out.put("__type", "InvalidParameterException").put("message", "unsupported " + action);
        }
        respond(os, code, "Content-Type: application/x-amz-json-1.1\r\n", BackendServer.JSON.writeValueAsBytes(out));
    }

    /** Decodes chunks (HTTP chunked and aws-chunked): "hexSize[;chunk-signature=...]" CRLF data CRLF, up to size 0. */
    private static byte[] unchunk(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Chunk signatures are dropped unchecked, where S3 verifies each one.
        for (int size; (size = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) {
            out.write(readN(in, size));
        }
        line(in);
        return out.toByteArray();
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder s = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c == -1) throw new IOException("connection closed");
            if (c != '\r') s.append((char) c);
        }
        return s.toString();
    }

    private static byte[] readN(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        for (int off = 0, r; off < n; off += r) {
            if ((r = in.read(b, off, n - off)) == -1) throw new IOException("connection closed");
        }
        return b;
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) s.append(String.format("%02x", b));
            return s.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
