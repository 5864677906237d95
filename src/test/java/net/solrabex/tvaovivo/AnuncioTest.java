/*
 * Covers the ad paths through the running app: a channel tap while an ad is due shows the MAX ad
 * or, when the backend turns on ad_adicional, the Mintegral one before the Player opens. Other
 * tests check the toasts ShowAD gives when ads are missing or not loaded, that the timer re-arms
 * both ads after its interval, the native ad in the list, and the ad a Player shows on resume
 * unless the user is premium. Each test starts from AppTest's reset state.
 */
package net.solrabex.tvaovivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

public class AnuncioTest extends AppTest {
    /** Taps a channel while an ad is due and presses the notice's button once the URL has come. */
    static MainActivity tocarComAnuncio() {
        MainActivity main = iniciar();
        // Forces an ad to be due without waiting for the timer's interval.
        Splash.adShow = true;
        celula(main, 0).performClick();
        assertTrue(MainActivity.alertDialog.isShowing());
        // Waits for the backend's stream URL so the button press has a channel to hand on.
        esperar(() -> !MainActivity.linkCanal.isEmpty());
        MainActivity.dialogButton.performClick();
        return main;
    }

    @Test
    public void anuncioMaxAntesDoCanal() {
        tocarComAnuncio();
        // The MAX ad counts as shown: it is no longer ready and adShow is cleared.
        assertFalse(Splash.interstitialAd.isReady());
        assertFalse(Splash.adShow);
        assertEquals(settings.site + "hls/globo.m3u8", esperar(AppTest::iniciada).getStringExtra("url"));
    }

    @Test
    public void anuncioMintegralAntesDoCanal() {
        // The settings answer then carries ad_adicional true, which makes the Mintegral ad the one
        // shown.
        Backend.adAdicional = true;
        tocarComAnuncio();
        assertFalse(Splash.mMBBidNewInterstitialHandler.isBidReady());
        // No Player is started while the Mintegral ad is on screen; the channel opens only when
        // MainActivity resumes.
        assertNull(iniciada());
        // the ad's screen closes
        tela.pause().stop().restart().start().resume();
        assertEquals(settings.site + "hls/globo.m3u8", esperar(AppTest::iniciada).getStringExtra("url"));
    }

    @Test
    public void semAnuncioAvisa() {
        iniciar();
        // Without the MAX ad, ShowAD warns and keeps ad_adicional set.
        Splash.interstitialAd = null;
        MainActivity.ShowAD();
        assertEquals("Ocorreu um erro, por favor, tente novamente", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.ad_adicional);
        // A shown bid is no longer ready, which gives the connection message.
        Splash.mMBBidNewInterstitialHandler.showFromBid();
        MainActivity.ShowAD();
        assertEquals("Ocorreu um erro de conexão, por favor, tente novamente", ShadowToast.getTextOfLatestToast());
        // With the Mintegral handler gone too, ShowAD gives a third message and clears
        // ad_adicional.
        Splash.mMBBidNewInterstitialHandler = null;
        MainActivity.ShowAD();
        assertEquals("Ocorreu um erro , por favor, tente novamente", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.ad_adicional);
        // both there, neither loaded
        iniciar();
        Splash.interstitialAd.showAd();
        Splash.mMBBidNewInterstitialHandler.showFromBid();
        ShadowToast.reset();
        MainActivity.ShowAD();
        assertEquals("Ocorreu um erro de conexão, por favor, tente novamente", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anuncioDeNovoAposOIntervalo() {
        iniciar();
        Splash.interstitialAd.showAd();
        Splash.mMBBidNewInterstitialHandler.showFromBid();
        // 300000 - 1000 = 299000 ms of idle time: the timer has not run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(timer.intervalo - 1000));
        assertFalse(Splash.adShow);
        // The last 1000 ms reach the full 300000 ms, and the timer's run sets adShow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(Splash.adShow);
        // Since neither ad was ready when the timer ran, it reloaded both.
        assertTrue(Splash.interstitialAd.isReady() && Splash.mMBBidNewInterstitialHandler.isBidReady());
    }

    @Test
    public void anuncioNativoNaLista() {
        MainActivity main = iniciar();
        // The native ad view is placed as the first child of R.id.relative.
        assertTrue(((FrameLayout) main.findViewById(R.id.relative)).getChildAt(0) instanceof MaxNativeAdView);
        assertEquals(View.VISIBLE, main.findViewById(R.id.constraintLayout3).getVisibility());
    }

    @Test
    public void anuncioAoVoltarAoPlayer() {
        iniciar();
        // The Player plays MainActivity.linkCanal, so it is set before the Player is built.
        MainActivity.linkCanal = settings.site + "hls/band.m3u8";
        ActivityController<Player> player = Robolectric.buildActivity(Player.class).setup();
        Splash.adShow = true;
        // Coming back to the Player with an ad due drops the player and shows the notice instead.
        player.pause().stop().restart().start().resume();
        assertNull(player.get().player);
        assertTrue(player.get().alertDialog.isShowing());
        player.get().dialogButton.performClick();
        assertFalse(Splash.interstitialAd.isReady());
        // the ad's screen closes
        player.pause().stop().restart().start().resume();
        // Once the ad closes and the Player resumes again, playback is rebuilt.
        assertNotNull(player.get().player);
    }

    @Test
    public void premiumVoltaAoPlayerSemAnuncio() {
        MainActivity.linkCanal = settings.site + "hls/band.m3u8";
        ActivityController<Player> player = Robolectric.buildActivity(Player.class,
                new Intent(RuntimeEnvironment.getApplication(), Player.class)).setup();
        // Set after setup, so only the resume path sees premium: it keeps the player and skips the
        // notice although an ad is due.
        settings.premium = true;
        Splash.adShow = true;
        player.pause().stop().restart().start().resume();
        assertNotNull(player.get().player);
        assertFalse(player.get().alertDialog.isShowing());
    }
}
