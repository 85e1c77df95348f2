/*
 * Shows the success layout; its play again button only finishes this activity, so the user returns
 * to the screen below it on the back stack.
 */
package com.e.DSMatka;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public final class successscreen extends AppCompatActivity {
   public Button playagainbtn;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_successscreen);
      this.playagainbtn = (Button) this.findViewById(R.id.playagainbtn);

      this.playagainbtn.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            successscreen.this.finish();
         }
      });
   }
}
