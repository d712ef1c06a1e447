/*
 * Starts the JDK's HttpServer on the loopback address, points the app's api_base_url setting at
 * it, calls ApiHelper.registerToken, and checks the exact form body posted to register_token.php.
 * The server's handler hands the body to the test thread through a blocking queue.
 */
package com.calmeren.app.data.network;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {

    @Test
    public void registerTokenSendsEachFieldUnderItsOwnName() throws Exception {
        BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
        // Port 0 lets the system choose a free port, read back when the base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/apps/register_token.php", exchange -> {
            // With the \A delimiter the whole body is one token, read in a single next().
            String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            bodies.add(body);
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            app.getSharedPreferences("network", 0).edit()
                    .putString("api_base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
            ApiHelper.registerToken("1.0", "35431", "device-1", "token-1", "com.example.app", "15", "VN", "Pixel 8",
                    new ApiObserver<ResponseBody>() {
                        protected void onSubscribed(Disposable disposable) { }
                        protected void onFailure() { }
                        protected void onSuccess(ResponseBody body) { }
                    });
            // the request is subscribed on the main thread
            shadowOf(Looper.getMainLooper()).idle();
            // Each argument lands under its own name: "1.0" as version, "35431" as code,
            // "device-1" as deviceID, and so on; the space in "Pixel 8" is encoded as %20. poll
            // gives null after 10 s with no request, which fails the comparison.
            assertEquals("package=com.example.app&token_id=token-1&code=35431&deviceID=device-1&version=1.0"
                    + "&os_version=15&country=VN&phone_name=Pixel%208", bodies.poll(10, TimeUnit.SECONDS));
        } finally {
            // Stopping with a delay of 0 does not wait for open exchanges.
            server.stop(0);
        }
    }
}
