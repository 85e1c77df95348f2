package com.e.DSMatka;

import android.view.View;

/**
 * Ids 1 to 4 map to bid type codes "1", "3", "4" and "5". Id 0 runs the back action.
 */
public final class StarlineGamesClickListener implements View.OnClickListener {
  public final starlinegames instance;
  // selects the action of the clicked view
  public final int id;

  public StarlineGamesClickListener(int id, starlinegames instance) {
    this.id = id;
    this.instance = instance;
  }

  @Override
  public final void onClick(View it) {
    switch (id) {
      case 4:
        // gameid and title are read at click time from the fields set in onCreate, so either may
        // be null.
        this.instance.openBidScreen(this.instance.gameid, this.instance.title, "5");
        break;
      case 3:
        this.instance.openBidScreen(this.instance.gameid, this.instance.title, "4");
        break;
      case 2:
        this.instance.openBidScreen(this.instance.gameid, this.instance.title, "3");
        break;
      case 1:
        this.instance.openBidScreen(this.instance.gameid, this.instance.title, "1");
        break;
      case 0:
        this.instance.onBackPressed();
        break;
      default:
        // Any id outside 0 to 4 throws a NullPointerException.
        throw null;
    }
  }

}
