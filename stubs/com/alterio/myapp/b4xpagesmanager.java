// Stand-in for the B4XPages library's manager class module. This program adds no B4X pages, so a key
// press is not taken (Back closes the screen) and the menu and home-click calls find no page to act on.
package com.alterio.myapp;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class b4xpagesmanager {
    public String _initialize(BA _ba, ActivityWrapper _activity) throws Exception {
        b4xpages._delegate = this;
        return "";
    }

    public String _activity_actionbarhomeclick() throws Exception {
        return "";
    }

    public boolean _activity_keypress(int _keycode) throws Exception {
        return false;
    }

    public String _create_menu(Object _menu) throws Exception {
        return "";
    }
}
