// Stand-in for the B4A Button wrapper: raises <name>_click.
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends ViewWrapper<android.widget.Button> {
}
