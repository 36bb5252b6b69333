// Stand-in for the AppCompat library's menu item wrapper.
package de.amberhome.objects.appcompat;

import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuItemWrapper extends AbsObjectWrapper<MenuItem> {
    public static final int SHOW_AS_ACTION_ALWAYS = MenuItem.SHOW_AS_ACTION_ALWAYS;

    public ACMenuItemWrapper(MenuItem item) {
        setObject(item);
    }

    public void setShowAsAction(int action) {
        getObject().setShowAsAction(action);
    }

    public String getTitle() {
        return String.valueOf(getObject().getTitle());
    }
}
