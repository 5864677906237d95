/*
 * Plays the stream URL taken from MainActivity.linkCanal as HLS with ExoPlayer, full screen, and
 * rebuilds the player after playback errors and after each stop. A control bar (basefullscreen)
 * hides itself 8 seconds after each resetBarTime call; tapping the video toggles it, the
 * fullscreen button flips orientation, and the tv button hands the URL to an external cast app.
 * onStop releases the player and marks stopped; the next onResume either plays at once or, when
 * ads apply, first shows a non-cancellable notice whose button runs ad2 or ad1. loadDialogAviso,
 * run at the end of onCreate, must build alertDialog before onResume can show it.
 */
package net.solrabex.tvaovivo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.util.MimeTypes;

public class Player extends AppCompatActivity {
    StyledPlayerView playerview;
    ProgressBar progress;
    ImageView fullscreen;
    ImageView tv;

    boolean stop = true;
    AlertDialog alertDialog;
    ExoPlayer player;
    ProgressDialog progressDialog;
    String videoUrl = "";
    Activity activity = this;
    Context context = this;
    ConstraintLayout constraintLayout;
    Handler handler;
    /**
     * A separate main-looper handler for delayed retries, so onStop can cancel retries without
     * touching the bar-hiding handler.
     */
    Handler retryHandler = new Handler(Looper.getMainLooper());
    AlertDialog.Builder dialogBuilder;
    View layoutView;
    Button dialogButton;
    boolean stopped = false;
    boolean pause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        EdgeToEdge.enable(this);
        // With edge-to-edge enabled, pads the root view by the system bar insets so content is not
        // drawn under the bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.constraint), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        progress = findViewById(R.id.loaderProgreess);

        Bundle bundle = getIntent().getExtras();


        // playerview must be found before playVideo, which attaches the new player to it.
        playerview = findViewById(R.id.playerview);
        // playVideo reads the videoUrl field, so the URL has to be copied in before the call.
        videoUrl = MainActivity.linkCanal;
        playVideo();
        constraintLayout = findViewById(R.id.basefullscreen);
        getSupportActionBar().hide();
        fullscreen = findViewById(R.id.fullscreen);
        fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between sensor landscape and sensor portrait; any other requested
                // orientation goes to landscape.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
                // Cancels the pending hide on the current handler before resetBarTime replaces it.
                // Otherwise the old 8-second timer would still fire.
                handler.removeCallbacksAndMessages(null);
                resetBarTime();
            }
        });
        tv = findViewById(R.id.tv);
        // The cast button is made visible only for premium users; otherwise it keeps the
        // visibility the layout gives it.
        if (settings.premium) {
            tv.setVisibility(View.VISIBLE);
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Tenha o aplicativo Web Video Cast instalado em seu celular para transmitir para a tv");
                builder.setCancelable(true);
                builder.setNegativeButton(
                        "Cancelar",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which)
                            {
                                dialog.cancel();
                            }
                        });
                // Opens the stream in Web Video Cast, or its store page if it is not installed
                builder.setPositiveButton(
                        "Abrir",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which)
                            {
                                dialog.cancel();
                                // Targets the cast app's package explicitly. If it is missing,
                                // startActivity throws ActivityNotFoundException and the catch
                                // opens its store page instead.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                                intent.setPackage("com.instantbits.cast.webvideo");
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Intent intent2 = new Intent(Intent.ACTION_VIEW);
                                    intent2.setData(Uri.parse("market://details?id=com.instantbits.cast.webvideo"));
                                    try {
                                        startActivity(intent2);
                                    } catch (ActivityNotFoundException e2) {
                                        // Reached only when neither the app nor a store handler
                                        // can take the intent.
                                        Toast.makeText(context, "Instale o Web Video Cast para transmitir", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                // Create the Alert dialog
                AlertDialog alertDialog = builder.create();
                // Show the Alert Dialog box
                alertDialog.show();
            }
        });
        // Starts the first 8-second hide timer; constraintLayout was looked up above, which the
        // timer needs.
        resetBarTime();
        playerview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (constraintLayout.getVisibility() == View.INVISIBLE) {
                    // With an empty URL the bar is not shown, but the hide timer is still
                    // restarted.
                    if (!videoUrl.isEmpty()) {
                        constraintLayout.setVisibility(View.VISIBLE);
                    }
                    resetBarTime();
                } else {
                    handler.removeCallbacksAndMessages(null);
                    constraintLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Inflated before loadDialogAviso, which reads the button from this view and uses it as
        // the dialog content.
        layoutView = getLayoutInflater().inflate(R.layout.aviso_ad_dialog, null);

        loadDialogAviso();
    }

    /**
     * Builds a fresh ExoPlayer on every call and assigns it to player. In the shown paths it is
     * only called when player is null, apart from the first call in onCreate.
     */
    public void playVideo() {
        player = new ExoPlayer.Builder(this)
                .build();
        playerview.setPlayer(player);
        // The MIME type is forced to M3U8 so ExoPlayer treats the URL as HLS whatever its
        // extension.
        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(videoUrl)
                .setMimeType(MimeTypes.APPLICATION_M3U8)
                .build();
        player.setMediaItem(mediaItem);
        player.prepare();
        player.seekTo(0);
        // Playback starts by itself once prepare finishes buffering.
        player.setPlayWhenReady(true);
        // On any playback error, rebuild the player and retry 3 s later
        player.addListener(new com.google.android.exoplayer2.Player.Listener() {
            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                com.google.android.exoplayer2.Player.Listener.super.onPlayerError(error);
                progress.setVisibility(View.VISIBLE);
                if (player != null) {
                    player.setPlayWhenReady(false);
                    player.release();
                }
                // With player null, onPause skips the pause, onStop has nothing to release, and
                // onResume rebuilds the player.
                player = null;
                retryHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // onResume may have rebuilt it already
                        if (player == null) {
                            playVideo();
                        }
                    }
                }, 3000L);


            }
        });
        player.addListener(new com.google.android.exoplayer2.Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                com.google.android.exoplayer2.Player.Listener.super.onIsPlayingChanged(isPlaying);
                // The spinner shows whenever playback is not running, including buffering and a
                // plain pause.
                if (isPlaying) {
                    progress.setVisibility(View.GONE);
                } else {
                    progress.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void resetBarTime() {
        // Each call replaces handler with a new one. The runnable reads the field when it runs, so
        // it clears whichever handler is current at that moment.
        handler = new Handler(Looper.getMainLooper());

        // Hide the control bar after 8 seconds
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                handler.removeCallbacksAndMessages(null);
                constraintLayout.setVisibility(View.INVISIBLE);
            }
        }, 8000L);
    }

    public boolean isPlaying() {
        if (player == null) {
            return true;
        } else if (player.getPlaybackState() != com.google.android.exoplayer2.Player.STATE_READY) {
            return false;
        }
        return true;

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        stop = false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only pauses, keeping the player so onResume can resume with play() unless onStop has
        // released it in between.
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player == null) {
            // stopped is set only when onStop released a live player. On the first resume, and
            // after a stop with no player, playback starts directly.
            if (stopped) {
                stopped = false;
                // Plays directly when ads are off or the user is premium. The non-short-circuit |
                // still evaluates both operands, which makes no difference here.
                if (!MainActivity.ads | settings.premium) {
                    playVideo();
                } else {
                    // Splash.adShow is cleared by the notice button, so the notice is shown at
                    // most once until something else sets it again.
                    if (Splash.adShow) {
                        alertDialog.show();
                    } else {
                        playVideo();
                    }

                }
            }else{
                playVideo();
            }
        } else {
            // Resumes the player kept since onPause.
            player.play();
        }
        // Set by ad2 when its interstitial was shown. It is cleared here so the timer is created
        // once per ad.
        if (MainActivity.mintegral) {
            MainActivity.mintegral = false;
            new timer(context);
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing here means onResume always rebuilds the player after a stop, never just
        // resumes it. A pending retry is dropped for the same reason.
        retryHandler.removeCallbacksAndMessages(null);
        // Sets stopped only when a live player is released. A stop that follows an error-release
        // leaves stopped false, so the next resume plays without the ad notice.
        if (player != null) {
            stopped = true;
            player.setPlayWhenReady(false);
            player.release();
            player = null;
        }
    }

    public void loadDialogAviso() {
        dialogBuilder = new AlertDialog.Builder(context);
        // Reads the button from layoutView, so layoutView must already be inflated.
        dialogButton = layoutView.findViewById(R.id.btnDialog);
        dialogBuilder.setView(layoutView);
        alertDialog = dialogBuilder.create();
        // Not cancellable, so back or an outside tap cannot dismiss it; only the button closes it,
        // and that always leads to an ad attempt or playback.
        alertDialog.setCancelable(false);
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();
                // Clearing the flag makes later stop/resume cycles play directly instead of
                // showing the notice again.
                Splash.adShow = false;
                // settings.ad_adicional picks the bid-based interstitial path (ad2); otherwise the
                // standard interstitial (ad1) is used.
                if (settings.ad_adicional) {
                    ad2();
                } else {
                    ad1();
                }

            }
        });
    }

    /**
     * Falls back to playing right away when there is no ad, or it is not ready. When an ad is
     * shown, playback restarts on the next onResume: player is null and stopped is false.
     */
    public void ad1() {
        if (Splash.interstitialAd != null) {
            if (Splash.interstitialAd.isReady()) {
                Splash.interstitialAd.showAd();
            } else {
                playVideo();
            }
        } else {
            playVideo();
        }
    }

    /**
     * Tries the bid interstitial first and falls back to ad1 when the bid is not ready. When the
     * handler itself is null it skips ad1 and plays at once.
     */
    public void ad2() {
        if (Splash.mMBBidNewInterstitialHandler != null) {
            if (Splash.mMBBidNewInterstitialHandler.isBidReady()) {
                Splash.mMBBidNewInterstitialHandler.showFromBid();
                // Marks that this ad type was shown, so the onResume that follows it also
                // constructs the timer.
                MainActivity.mintegral = true;
            } else {
                ad1();
            }
        } else {
            playVideo();
        }
    }

}
