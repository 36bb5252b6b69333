// Stand-in for AndroidX's AppCompatActivity (not served as a jar): a plain Activity; the screens'
// toolbars are framework Toolbars set as the action bar.
package androidx.appcompat.app;

public class AppCompatActivity extends android.app.Activity {
}
