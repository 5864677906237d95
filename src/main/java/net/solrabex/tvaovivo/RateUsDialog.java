/*
 * Rating dialog. Moving the RatingBar swaps in a star image that matches the chosen value, replays
 * a pop-in animation on it, restyles the rate button and records the value in userRate. The later
 * button just dismisses the dialog.
 */
package net.solrabex.tvaovivo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

public class RateUsDialog extends Dialog {
    /**
     * Last value reported by the bar; it stays 0 until the user moves it.
     */
    private float userRate = 0.0f;

    public RateUsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_us_dialog_layout);

        AppCompatButton rateNowBtn = findViewById(R.id.rateNowBtn);
        AppCompatButton laterBtn = findViewById(R.id.laterBtn);
        RatingBar ratingBar = findViewById(R.id.ratingBar);
        ImageView ratingImage = findViewById(R.id.ratingImage);

        rateNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        laterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Any change, even back to zero, turns the rate button black with white text.
                rateNowBtn.setBackgroundColor(Color.BLACK);
                rateNowBtn.setTextColor(Color.WHITE);
                // Each range includes its upper bound. For example, 0 and 1 give one_star, 2.5
                // gives three_star and 4.0 gives four_star; a value above 5 would leave the image
                // unchanged.
                if (v <= 1){
                    ratingImage.setImageResource(R.drawable.one_star);
                }else if (v <= 2){
                    ratingImage.setImageResource(R.drawable.two_star);
                }else if (v <= 3){
                    ratingImage.setImageResource(R.drawable.three_star);
                }else if (v <= 4){
                    ratingImage.setImageResource(R.drawable.four_star);
                }else if (v <= 5){
                    ratingImage.setImageResource(R.drawable.five_star);
                }
                animateImage(ratingImage);
                userRate = v;
            }
        });
    }

    private void animateImage(ImageView imageView){
        // Scales from 0 to full size around the image's centre, in both directions, giving a
        // pop-in effect.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Keeps the image at full size after the 200 ms run ends instead of snapping back.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(200);
        imageView.startAnimation(scaleAnimation);
    }
}
