// Stand-in for the B4A RuntimePermissions object: created by hay_wifi, which asks for nothing.
package anywheresoftware.b4a.objects;

public class RuntimePermissions {
}
