/*
 * Turns taps on the starline screen into navigation: win history, bid history, going back, or the
 * web chart. The chart's URL is the activity's chartUrl read at tap time, so it stays empty until
 * a results reply sets it.
 */
package com.e.DSMatka;

import android.content.Intent;
import android.view.View;

/**
 * One listener class serves several views of starline. id picks the action.
 */
public final class StarlineClickListener implements View.OnClickListener {
  public final starline instance;
  // selects the action of the clicked view
  public final int id;

  public StarlineClickListener(int id, starline instance) {
    this.id = id;
    this.instance = instance;
  }

  @Override
  public final void onClick(View it) {
    switch (id) {
      case 3:
        Intent intentwin = new Intent(this.instance, starlinewinhistory.class);
        this.instance.startActivity(intentwin);
        break;
      case 2:
        Intent intentbid = new Intent(this.instance, starlinebidhistory.class);
        this.instance.startActivity(intentbid);
        break;
      case 1:
        this.instance.onBackPressed();
        break;
      case 0:
        Intent intent = new Intent(this.instance, webview.class);
        intent.putExtra("charturl", this.instance.chartUrl);
        this.instance.startActivity(intent);
        break;
      default:
        // Any other id throws a NullPointerException, since throw null does.
        throw null;
    }
  }

}
