/*
 * Stand-in for the app's backend (settings.site), which cannot be had here. It answers each
 * device's settings with the channel list of canais.txt, each channel's stream URL from that file,
 * the pages that the app opens and the HLS stream of every channel. It is also the billing
 * stand-in: every device is answered as not premium, and the premium page sells nothing.
 * Run from the project's folder: java stubs/backend/Backend.java [port, 8080 if none]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

public class Backend {
    static final String PASTA = "stubs/backend/";
    static final Map<String, String> PAGINAS = Map.of(
            "/premium-app/", "Premium: a compra não é possível neste servidor de testes.",
            "/politica.html", "Política de privacidade",
            "/termos.html", "Termos de uso",
            "/promo.html", "Promoção");
    /** nome -> stream URL, relative to this server or absolute */
    public static final Map<String, String> canais = new LinkedHashMap<>();
    public static boolean promo, adAdicional;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public static HttpServer start(int port) throws IOException {
        canais.clear();
        for (String linha : Files.readAllLines(Paths.get(PASTA + "canais.txt"))) {
            int i = linha.indexOf('=');
            if (i > 0) {
                canais.put(linha.substring(0, i), linha.substring(i + 1));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", Backend::responder);
        server.start();
        return server;
    }

    static void responder(HttpExchange troca) throws IOException {
        // the URI as it was sent: the app asks for some paths with a double slash
        String[] pedido = troca.getRequestURI().toString().replaceAll("/+", "/").split("\\?", 2);
        String caminho = pedido[0], tipo = "text/plain; charset=utf-8";
        Map<String, String> query = new LinkedHashMap<>();
        for (String par : pedido.length > 1 ? pedido[1].split("&") : new String[0]) {
            String[] kv = par.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        byte[] corpo;
        if (caminho.equals("/client-tv-aberta/getSettings.php")) {
            tipo = "application/json";
            corpo = String.format("{\"premium\":false,\"promo\":%b,\"ad_adicional\":%b,"
                            + "\"tituloPremium\":\"Assista sem anúncios\",\"preco\":\"R$ 9,90 por mês\",\"canais\":\"%s\"}",
                    promo, adAdicional, String.join(",", canais.keySet())).getBytes(StandardCharsets.UTF_8);
        } else if (caminho.equals("/client-tv-aberta/getCanalUrl.php")) {
            String url = canais.get(query.get("nome"));
            URI base = URI.create("http://localhost:" + troca.getLocalAddress().getPort() + "/");
            corpo = (url == null ? "" : base.resolve(url).toString()).getBytes(StandardCharsets.UTF_8);
        } else if (PAGINAS.containsKey(caminho)) {
            tipo = "text/html; charset=utf-8";
            corpo = ("<h1>" + PAGINAS.get(caminho) + "</h1>").getBytes(StandardCharsets.UTF_8);
        } else if (caminho.matches("/hls/\\w+\\.m3u8")) {
            // every channel plays the same stream
            tipo = "application/vnd.apple.mpegurl";
            corpo = Files.readAllBytes(Paths.get(PASTA + "stream.m3u8"));
        } else if (caminho.equals("/hls/stream.ts")) {
            tipo = "video/mp2t";
            corpo = Files.readAllBytes(Paths.get(PASTA + "stream.ts"));
        } else {
            troca.sendResponseHeaders(404, -1);
            troca.close();
            return;
        }
        troca.getResponseHeaders().set("Content-Type", tipo);
        troca.sendResponseHeaders(200, corpo.length);
        troca.getResponseBody().write(corpo);
        troca.close();
    }
}
