/*
 * Tests CommonParamsInterceptor followed by ResultCheckInterceptor on an OkHttpClient, against a
 * JDK HttpServer on a local port. Each test sets answer before posting. The server stores every
 * request body in received and replies with answer as UTF-8 JSON, so one test can check both what
 * the interceptors sent on and what they returned.
 */
package app.api.http;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The interceptors every API call runs through, in HttpClient's order, against a small local
 * server that keeps each request body it gets and gives one answer.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpInterceptorsTest {

    private HttpServer server;
    /**
     * Copy-on-write because the server's handler thread adds to it while the test thread reads it.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    private String answer;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port; post reads it back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            byte[] body = answer.getBytes(UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // Closing ends the exchange, so the client's call can return.
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String post(String json) throws IOException {
        // A new client per call, with the two interceptors in the order named above.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CommonParamsInterceptor())
                .addInterceptor(new ResultCheckInterceptor())
                .build();
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + server.getAddress().getPort() + "/personCenter/saveSuggest")
                .post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json))
                .build();
        // try-with-resources closes the response once its body has been read to a string.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void aBodyThatIsNotAnObjectGoesOnUnchanged() throws IOException {
        answer = "{\"code\":200,\"desc\":\"success\"}";
        // A JSON array has no object for the common parameters to join, so the test expects the
        // server to get the very text sent.
        post("[\"车况\",\"网点\"]");
        assertEquals(List.of("[\"车况\",\"网点\"]"), received);
    }

    @Test
    public void anAnswerWithATextCodeIsHandedOnAndTheCallSentOnce() throws IOException {
        answer = "{\"code\":\"200\",\"desc\":\"success\"}";
        // The code is the string "200", not a number; the answer must come back unchanged after
        // exactly one request, so it is neither rejected nor sent again.
        assertEquals(answer, post("{\"title\":\"还车点\"}"));
        assertEquals(1, received.size());
    }
}
