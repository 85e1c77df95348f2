/*
 * Displays the starline chart page in an in-app WebView. onCreate reads the charturl extra, wires
 * the back image to onBackPressed and loads the URL through ChartWebViewClient, which keeps
 * followed links inside the same view and shows a toast on load errors.
 */
package com.e.DSMatka;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public final class webview extends AppCompatActivity {
   public WebView webView;
   public String chartUrl = "";
   public ImageView imgback;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_webview);
      webView = (WebView) this.findViewById(R.id.webView);
      // String.valueOf turns a missing extra into the text "null", which is then loaded as the
      // URL.
      this.chartUrl = String.valueOf(this.getIntent().getStringExtra("charturl"));
      imgback = (ImageView) this.findViewById(R.id.imgback);

      this.imgback.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            webview.this.onBackPressed();
         }
      });
      webView.setWebViewClient(new ChartWebViewClient(this));
      webView.loadUrl(this.chartUrl);
   }

   public static final class ChartWebViewClient extends WebViewClient {
      public final Activity activity;

      public ChartWebViewClient(Activity activity) {
         super();
         this.activity = activity;
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
         // A null request becomes the text "null"; returning true after loadUrl keeps the
         // navigation in this WebView instead of letting the system handle it.
         String url = String.valueOf(request != null ? request.getUrl() : null);
         if (view != null) {
            view.loadUrl(url);
         }
         return true;
      }

      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
         // Called for each failed resource, not only the main page, so one page can raise several
         // toasts; the error appears through its toString.
         Toast.makeText(this.activity, "Got Error! " + error, Toast.LENGTH_SHORT).show();
      }

      /**
       * Older Android versions call this string overload instead of the request-based one; it does
       * the same without a null check on the view.
       */
      @Override
      public boolean shouldOverrideUrlLoading(WebView webView, String url) {
         webView.loadUrl(url);
         return true;
      }
   }
}
