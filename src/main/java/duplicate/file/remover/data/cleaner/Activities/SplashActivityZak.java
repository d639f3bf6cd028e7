/*
 * Shows a splash screen with a tinted spinner that gives way, after three seconds, to a button
 * leading into MainActivityZak. The views come from a generated view binding inflated in onCreate
 * and are kept in fields, which public getters and setters expose. A privacy text opens an
 * AlertDialog built from a separate layout with its own close button.
 */
package duplicate.file.remover.data.cleaner.Activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import duplicate.file.remover.data.cleaner.MainApp;
import duplicate.file.remover.data.cleaner.R;
import duplicate.file.remover.data.cleaner.databinding.ActivitySplashZakBinding;

public final class SplashActivityZak extends MainApp {
    private ActivitySplashZakBinding binding;

   private Handler handler;
   private Button imageButton;
   private ProgressBar progressBar;
   private TextView tvprivacy;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.binding = ActivitySplashZakBinding.inflate(this.getLayoutInflater());
      this.setContentView(this.binding.getRoot());
      this.imageButton = this.binding.imgbtn;
      this.tvprivacy = this.binding.tvprivacy;
      this.progressBar = this.binding.splashProgressBar;
      // MULTIPLY blends colorPrimary into the spinner's indeterminate drawable, which tints it.
      this.progressBar.getIndeterminateDrawable().setColorFilter(this.getResources()
              .getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

      this.imageButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.colorPrimary));
      // Created in onCreate, this handler is tied to the main thread's looper, so the delayed
      // runnable can change views.
      this.handler = new Handler();
      Runnable showButton = new Runnable() {
         @Override
         public void run() {
            SplashActivityZak.this.progressBar.setVisibility(View.GONE);
            SplashActivityZak.this.imageButton.setVisibility(View.VISIBLE);
         }
      };
      // Three seconds after onCreate the spinner is hidden and the button appears in its place.
      this.handler.postDelayed(showButton, 3000L);


      imageButton.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            Intent i = new Intent(SplashActivityZak.this, MainActivityZak.class);
            startActivity(i);
            // Finishing removes the splash from the back stack, so pressing back in
            // MainActivityZak does not come back here.
            finish();
         }
      });

      tvprivacy.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            // Inflated with no parent because AlertDialog.Builder.setView attaches it to the
            // dialog.
            View view = getLayoutInflater().inflate(R.layout.privacy_policy_zak, null);
            // Create an AlertDialog builder
            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivityZak.this);
            builder.setView(view);
            AlertDialog dialog = builder.create();

            // The close button is looked up in the inflated dialog view, not in the activity
            // layout, because it belongs to the dialog.
            Button b = view.findViewById(R.id.imgclose);
            b.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View v) {
                  dialog.dismiss();
               }
            });
            dialog.show();
         }

      });
   }

   /**
    * The accessors below only read and replace the fields set in onCreate, and replacing one does
    * not move the listeners already attached to the old view.
    */
   public final ActivitySplashZakBinding getBinding() {
      return this.binding;
   }

   public final void setBinding(ActivitySplashZakBinding binding) {

      this.binding = binding;
   }

   public final Handler getHandler() {
      return this.handler;
   }

   public final void setHandler(Handler handler) {
      this.handler = handler;
   }

   public final Button getImageButton() {
      return this.imageButton;
   }

   public final void setImageButton(Button imageButton) {

      this.imageButton = imageButton;
   }

   public final ProgressBar getProgressBar() {
      return this.progressBar;
   }

   public final void setProgressBar(ProgressBar progressBar) {

      this.progressBar = progressBar;
   }

   public final TextView getTvprivacy() {
      return this.tvprivacy;
   }

   public final void setTvprivacy(TextView tvprivacy) {

      this.tvprivacy = tvprivacy;
   }

   private final void onRemoteConfigFetchFailure(Exception exception) {
      this.goToMainActivity();
   }

   public final void goToMainActivity() {
   }
}
