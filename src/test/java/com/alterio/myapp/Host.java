// Starts the app in its host: builds main_2 with Robolectric as Android launches it and prints what its screen shows.
package com.alterio.myapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Host {
    @Test
    public void start() {
        // setup() takes main_2 through create, start and resume as a launch would, and get()
        // returns the instance.
        main_2 activity = Robolectric.buildActivity(main_2.class).setup().get();
        // Runs the main looper's tasks that fall due within 100 ms of fake clock time, so posted
        // work and short timers finish before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("main_2 shows:");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View v) {
        // Only visible TextViews are printed, under their class's simple name; Buttons and other
        // subclasses count too.
        if (v instanceof TextView && v.isShown())
            System.out.println("  " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        // Walks the tree depth-first from the decor view, so texts appear in child order.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i));
    }
}
