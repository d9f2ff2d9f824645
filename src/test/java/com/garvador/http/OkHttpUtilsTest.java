package com.garvador.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garvador.bean.Project1P48Bean;
import com.garvador.bean.Result;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** OkHttpUtils against a server on 127.0.0.1: the body reaches the callback as its type, or the error path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpUtilsTest {

    private HttpServer server;
    private String baseUrl;
    /**
     * The body of the latest request the server handled, written on the server's thread and read
     * after await returns.
     */
    private String receivedBody;

    @Before
    public void startServer() throws IOException {
        // Port 0 binds a free port; a backlog of 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply("/model", 200, "{\"modelid\":\"7\",\"wrlname\":\"pump.wrl\",\"wrlpath\":\"models/7/\"}");
        reply("/form", 200, "saved");
        // A 404 whose body would parse as a Result, so reaching the error path must come from the
        // status alone.
        reply("/missing", 404, "{\"modelid\":\"7\"}");
        // A 200 reply whose body is HTML, not JSON.
        reply("/page", 200, "<html>not json</html>");
        // paneltemp is an empty object, which the Project1P48Bean parse must accept.
        reply("/p48", 200, "{\"datalist\":{\"wrlpath\":\"/base/6140.wrl\",\"bedtype\":0,\"paneltemp\":{}}}");
        server.start();
        // The real port is read only after binding.
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void getHandsJsonBodyToCallbackAsItsType() {
        Outcome<Result> outcome = new Outcome<>();
        OkHttpUtils.get(baseUrl + "/model", new Recorder<Result>(outcome) {});
        outcome.await();
        assertNull(outcome.error);
        assertEquals("7", outcome.value.modelid);
        assertEquals("pump.wrl", outcome.value.wrlname);
        assertEquals("models/7/", outcome.value.wrlpath);
    }

    @Test
    public void postSendsParamsAsFormAndStringCallbackGetsBodyAsIs() {
        Outcome<String> outcome = new Outcome<>();
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("userid", "5"));
        params.add(new OkHttpUtils.Param("score", "90"));
        OkHttpUtils.post(baseUrl + "/form", new Recorder<String>(outcome) {}, params);
        outcome.await();
        assertEquals("saved", outcome.value);
        // The parameters arrive as a form body, in the order they were added.
        assertEquals("userid=5&score=90", receivedBody);
    }

    @Test
    public void httpErrorReachesErrorPath() {
        Outcome<Result> outcome = new Outcome<>();
        OkHttpUtils.get(baseUrl + "/missing", new Recorder<Result>(outcome) {});
        outcome.await();
        assertNull(outcome.value);
        assertNotNull(outcome.error);
    }

    @Test
    public void bodyThatIsNotItsTypeReachesErrorPath() {
        Outcome<Result> outcome = new Outcome<>();
        OkHttpUtils.get(baseUrl + "/page", new Recorder<Result>(outcome) {});
        outcome.await();
        assertNull(outcome.value);
        assertNotNull(outcome.error);
    }

    @Test
    public void project1P48ReplyWithEmptyPaneltempObjectParses() {
        Outcome<Project1P48Bean> outcome = new Outcome<>();
        OkHttpUtils.get(baseUrl + "/p48", new Recorder<Project1P48Bean>(outcome) {});
        outcome.await();
        assertNull(outcome.error);
        assertEquals("/base/6140.wrl", outcome.value.datalist.wrlpath);
    }

    private void reply(String path, final int code, final String body) {
        server.createContext(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                // The request body is read before the reply is written and kept for the post test.
                receivedBody = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // The exact byte length is sent, so the client knows where the body ends.
                exchange.sendResponseHeaders(code, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
    }

    /** What the callback was handed; the callbacks come on the main looper. */
    private static class Outcome<T> {
        /**
         * volatile, so the polling loop in await sees a write made on any other thread.
         */
        volatile boolean done;
        T value;
        Exception error;

        void await() {
            // Polls every 5 ms for up to 10 seconds, idling the main looper each time so that
            // callbacks posted there can run.
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            // Fails the test if neither onSuccess nor onFailure ran within the limit.
            assertTrue("no callback", done);
        }
    }

    /** Subclassed anonymously, so that OkHttpUtils reads T from the generic superclass as the app's callbacks do. */
    private abstract static class Recorder<T> extends OkHttpUtils.ResultCallback<T> {
        private final Outcome<T> outcome;

        Recorder(Outcome<T> outcome) {
            this.outcome = outcome;
        }

        @Override
        public void onSuccess(T response) {
            outcome.value = response;
            // done is set after value, so once await sees done the value is already in place.
            outcome.done = true;
        }

        @Override
        public void onFailure(Exception e) {
            outcome.error = e;
            // error is stored before done for the same reason.
            outcome.done = true;
        }
    }
}
