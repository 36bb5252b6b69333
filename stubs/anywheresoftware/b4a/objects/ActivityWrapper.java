// Stand-in for the B4A ActivityWrapper: the activity's root view; LoadLayout binds an XML layout to the module.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }

    public void Finish() {
        ba.activity.finish();
    }

    /**
     * Inflates res/layout/<name lower-cased> into the activity, puts each view with an id into the
     * module's _<id> wrapper and hooks its events under that name, then runs the layout's designer script.
     */
    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        Activity activity = ba.activity;
        String name = layoutFile.toLowerCase(BA.cul);
        // The layout is taken from Android's XML layout resources, while B4A's LoadLayout reads
        // the designer's .bal file from the assets.
        int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
        View root = LayoutInflater.from(activity).inflate(id, getObject(), false);
        getObject().addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
        bind(root, ba, views);
        LayoutBuilder.runScripts(ba, name, getObject(), views);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void bind(View view, BA ba, LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views) throws Exception {
        if (view.getId() != View.NO_ID) {
            String name = view.getResources().getResourceEntryName(view.getId());
            ViewWrapper wrapper = null;
            try {
                Field f = ba.activity.getClass().getField("_" + name);
                wrapper = (ViewWrapper) f.get(ba.activity);
                if (wrapper == null) {
                    wrapper = (ViewWrapper) f.getType().getDeclaredConstructor().newInstance();
                    f.set(ba.activity, wrapper);
                }
            } catch (NoSuchFieldException e) {
                wrapper = new ViewWrapper();
            }
            wrapper.setObject(view);
            wrapper.innerInitialize(ba, name);
            views.put(name, new LayoutBuilder.ViewWrapperAndAnchor(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                bind(group.getChildAt(i), ba, views);
        }
    }
}
