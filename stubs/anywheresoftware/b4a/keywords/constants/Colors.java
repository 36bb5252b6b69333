// Stand-in for the B4A Colors constants: colour values built from their components.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static int ARGB(int a, int r, int g, int b) {
        return android.graphics.Color.argb(a, r, g, b);
    }
}
