/*
 * Serves a small PNG from a local HTTP server, loads its URL through ImageUtils.load into an
 * ImageView and pumps the main looper until a drawable appears. It then checks the shown bitmap's
 * size and colour and the referer header the server recorded. Glide is torn down after the test so
 * a later one starts with a fresh instance.
 */
package app.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // MarsApplication joins the build with the screens
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** Glide runs the app's module: its OkHttp client, which adds a referer, fetches the image. */
    @Test
    public void servedImageLoadsIntoImageView() throws Exception {
        // One colour covers the whole bitmap, so any pixel read back must equal it.
        Bitmap source = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        source.eraseColor(0xFF3366CC);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the colour survives the round trip exactly.
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] body = png.toByteArray();

        // The handler runs on the server's thread, so the list must allow writes there and reads
        // from the test.
        List<String> referers = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // String.valueOf turns a missing header into the text null, which the final check
            // would then show.
            referers.add(String.valueOf(exchange.getRequestHeaders().getFirst("referer")));
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            ImageView view = new ImageView(RuntimeEnvironment.getApplication());
            // The view is never attached or laid out, so these params give it its size of 8 by 6.
            view.setLayoutParams(new ViewGroup.LayoutParams(8, 6));
            String url = "http://localhost:" + server.getAddress().getPort() + "/ad.png";
            ImageUtils.load(view, url, 0).into(view);

            long deadline = System.currentTimeMillis() + 20000;
            // Idling runs the main-thread callbacks that set the image; the sleep lets the fetch
            // and decode progress, for up to 20 seconds.
            while (view.getDrawable() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            Drawable drawable = view.getDrawable();
            // The cross-fade puts the image in a TransitionDrawable's top layer.
            if (drawable instanceof TransitionDrawable) {
                drawable = ((TransitionDrawable) drawable).getDrawable(1);
            }
            assertTrue("no image: " + drawable, drawable instanceof BitmapDrawable);
            Bitmap shown = ((BitmapDrawable) drawable).getBitmap();
            assertEquals(8, shown.getWidth());
            assertEquals(6, shown.getHeight());
            // Pixel (4, 3) lies inside the 8 by 6 image.
            assertEquals(0xFF3366CC, shown.getPixel(4, 3));
            assertEquals("https://www.gallery-site.example/", referers.get(0));
        } finally {
            server.stop(0);
        }
    }
}
