package net.solrabex.tvaovivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

import backend.Backend;

/** Starts the app from Splash against the backend stand-in, as its users do. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static HttpServer backend;

    @Before
    public void reiniciar() throws Exception {
        if (backend == null) {
            backend = Backend.start(0);
        }
        Backend.promo = false;
        Backend.adAdicional = false;
        settings.site = "http://localhost:" + backend.getAddress().getPort() + "/";
        Splash.adShow = false;
        Splash.abertura = false;
        MainActivity.mintegral = false;
        MainActivity.alertDialog2 = null;
        MainActivity.linkCanal = "";
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");
    }

    /** Launches Splash and follows it to MainActivity, once both backend answers have come. */
    static MainActivity iniciar() {
        Intent it = esperar(shadowOf(Robolectric.setupActivity(Splash.class))::getNextStartedActivity);
        settings.tituloPremium = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, it).setup().get();
        esperar(() -> settings.tituloPremium);
        return main;
    }

    /** Builds the activity that was started last from its intent, as Android would. */
    static <T extends Activity> T proxima(Activity de, Class<T> tipo) {
        Intent it = esperar(() -> shadowOf(de).getNextStartedActivity());
        assertEquals(tipo.getName(), it.getComponent().getClassName());
        return Robolectric.buildActivity(tipo, it).setup().get();
    }

    /** Runs the main looper until valor gives something (an answer of the backend comes in 0.1-0.3 s). */
    static <T> T esperar(Supplier<T> valor) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = valor.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("nothing came in 5 s");
        return null;
    }
}
