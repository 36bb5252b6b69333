// Stand-in for the B4A Panel wrapper: a view group from a layout.
package anywheresoftware.b4a.objects;

public class PanelWrapper extends ViewWrapper<android.view.ViewGroup> {
}
