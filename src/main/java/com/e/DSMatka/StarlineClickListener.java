package com.e.DSMatka;

import android.content.Intent;
import android.view.View;

/**
 * One listener class serves several views of starline. id picks the action, and instance must be a
 * starline or every case throws ClassCastException.
 */
public final class StarlineClickListener implements View.OnClickListener {
  public final Object instance;
  // selects the action of the clicked view
  public final int id;

  public StarlineClickListener(int id, Object instance) {
    this.id = id;
    this.instance = instance;
  }

  @Override
  public final void onClick(View it) {
    switch (id) {
      case 3:
        Intent intentwin = new Intent((starline) this.instance, starlinewinhistory.class);
        ((starline) this.instance).startActivity(intentwin);
        break;
      case 2:
        Intent intentbid = new Intent((starline) this.instance, starlinebidhistory.class);
        ((starline) this.instance).startActivity(intentbid);
        break;
      case 1:
        ((starline) this.instance).onBackPressed();
        break;
      case 0:
        Intent intent = new Intent((starline) this.instance, webview.class);
        // chartUrl is read at click time, so it holds "" until the results response has set it.
        intent.putExtra("charturl", ((starline) this.instance).chartUrl);
        ((starline) this.instance).startActivity(intent);
        break;
      default:
        // Any id other than 0 to 3 throws a NullPointerException.
        throw null;
    }
  }

}
