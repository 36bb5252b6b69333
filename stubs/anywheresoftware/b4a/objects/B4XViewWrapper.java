// Stand-in for the B4X cross-platform view wrapper; only its XUI object is created, and not used.
package anywheresoftware.b4a.objects;

public class B4XViewWrapper {
    public static class XUI {
    }
}
