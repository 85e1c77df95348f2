package com.e.DSMatka;

import android.view.View;

/**
 * Ids 1 to 4 map to bid type codes "1", "3", "4" and "5". Id 0 runs the back action. instance must
 * be a starlinegames.
 */
public final class StarlineGamesClickListener implements View.OnClickListener {
  public final Object instance;
  // selects the action of the clicked view
  public final int id;

  public StarlineGamesClickListener(int id, Object instance) {
    this.id = id;
    this.instance = instance;
  }

  @Override
  public final void onClick(View it) {
    switch (id) {
      case 4:
        // gameid and title are read at click time from the fields set in onCreate, so either may
        // be null.
        String iconId4 = ((starlinegames) this.instance).gameid;
        String title4 = ((starlinegames) this.instance).title;
        ((starlinegames) this.instance).openBidScreen(iconId4, title4, "5");
        break;
      case 3:
        String iconId3 = ((starlinegames) this.instance).gameid;
        String title3 = ((starlinegames) this.instance).title;
        ((starlinegames) this.instance).openBidScreen(iconId3, title3, "4");
        break;
      case 2:
        String iconId2 = ((starlinegames) this.instance).gameid;
        String title2 = ((starlinegames) this.instance).title;
        ((starlinegames) this.instance).openBidScreen(iconId2, title2, "3");
        break;
      case 1:
        String iconId1 = ((starlinegames) this.instance).gameid;
        String title1 = ((starlinegames) this.instance).title;
        ((starlinegames) this.instance).openBidScreen(iconId1, title1, "1");
        break;
      case 0:
        ((starlinegames) this.instance).onBackPressed();
        break;
      default:
        // Any id outside 0 to 4 throws a NullPointerException.
        throw null;
    }
  }

}
