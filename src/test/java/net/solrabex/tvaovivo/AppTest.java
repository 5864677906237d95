package net.solrabex.tvaovivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.Supplier;

import backend.Backend;

/** Starts the app from Splash against the backend stand-in, as its users do. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static HttpServer backend;
    static ActivityController<MainActivity> tela;

    @Before
    public void reiniciar() throws Exception {
        if (backend == null) {
            backend = Backend.start(0);
        }
        Backend.promo = false;
        Backend.adAdicional = false;
        settings.site = "http://localhost:" + backend.getAddress().getPort() + "/";
        settings.premium = false;
        MainActivity.itens = "";
        MainActivity.linkCanal = "";
        MainActivity.mintegral = false;
        MainActivity.alertDialog2 = null;
        Splash.adShow = false;
        Splash.abertura = false;
        if (Splash.queue != null) {
            Splash.queue.stop();
        }
        Splash.queue = null;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");
    }

    /** Lets the backend answers still on their way land in this test, not in the next one. */
    @After
    public void esperarRespostas() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Launches Splash and waits for the intent with which it opens MainActivity. */
    static Intent splash(Intent intent) {
        Robolectric.buildActivity(Splash.class, intent).setup();
        return esperar(AppTest::iniciada);
    }

    static MainActivity abrir(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        tela = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return tela.get();
    }

    static MainActivity iniciar() {
        return abrir(splash(new Intent()));
    }

    /** The next activity that the app started; Android would open it. */
    static Intent iniciada() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends android.app.Activity> T construir(Class<T> tipo, Intent intent) {
        assertEquals(tipo.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(tipo, intent).setup().get();
    }

    static View celula(MainActivity main, int i) {
        RecyclerView lista = main.findViewById(R.id.recyclerView);
        return esperar(() -> lista.getChildAt(i));
    }

    /**
     * Runs the main looper, and the clock that the player's threads follow, until valor gives
     * something (an answer of the backend comes in 0.1-0.3 s).
     */
    static <T> T esperar(Supplier<T> valor) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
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
