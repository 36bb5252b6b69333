// Stand-in for the AppCompat library's toolbar: the layout's toolbar becomes the screen's action bar;
// InitMenuListener raises <name>_menuitemclick(item) and <name>_navigationitemclick.
package de.amberhome.objects.appcompat;

import android.view.MenuItem;
import android.view.View;
import android.widget.Toolbar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
    @Override
    public void innerInitialize(BA ba, String eventName) {
        super.innerInitialize(ba, eventName);
        ba.activity.setActionBar(getObject());
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void InitMenuListener() {
        getObject().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                ba.raiseEvent(getObject(), eventName + "_menuitemclick", new ACMenuItemWrapper(item));
                return true;
            }
        });
        getObject().setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ba.raiseEvent(getObject(), eventName + "_navigationitemclick");
            }
        });
    }

    public ACMenuWrapper getMenu() {
        return new ACMenuWrapper(getObject().getMenu());
    }
}
