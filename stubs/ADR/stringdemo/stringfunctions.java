// Stand-in for the string functions library that main_2._sf holds: two substring helpers, called by sucesos.
package ADR.stringdemo;

public class stringfunctions {
    public stringfunctions() {
    }

    public String _vvvv6(String s, long n) {
        if (n >= s.length()) {
            return s;
        }
        return s.substring(s.length() - (int) Math.max(n, 0));
    }

    public String _vvv3(String s, long n) {
        if (n >= s.length()) {
            return s;
        }
        return s.substring(0, (int) Math.max(n, 0));
    }
}
