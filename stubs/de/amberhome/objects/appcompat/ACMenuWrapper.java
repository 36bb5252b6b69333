// Stand-in for the AppCompat library's menu wrapper.
package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuWrapper extends AbsObjectWrapper<Menu> {
    public ACMenuWrapper() {
    }

    public ACMenuWrapper(Menu menu) {
        setObject(menu);
    }

    public void Clear() {
        getObject().clear();
    }

    public ACMenuItemWrapper Add2(int groupId, int itemId, CharSequence title, Drawable icon) {
        MenuItem item = getObject().add(groupId, itemId, Menu.NONE, title);
        item.setIcon(icon);
        return new ACMenuItemWrapper(item);
    }
}
