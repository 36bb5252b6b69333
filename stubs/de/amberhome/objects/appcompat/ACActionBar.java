// Stand-in for the AppCompat library's ACActionBar: the up icon of the screen's action bar.
package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

public class ACActionBar {
    private BA ba;

    public void Initialize(BA ba) {
        this.ba = ba;
    }

    public void setShowUpIndicator(boolean show) {
        ba.activity.getActionBar().setDisplayHomeAsUpEnabled(show);
    }

    public void setUpIndicatorDrawable(Drawable drawable) {
        ba.activity.getActionBar().setHomeAsUpIndicator(drawable);
    }
}
