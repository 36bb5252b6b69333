// Stand-in for the WebViewSettings library.
package uk.co.martinpearman.b4a.webviewsettings;

import android.webkit.WebView;

public class WebViewSettings {
    public static void setAllowFileAccess(WebView webView, boolean allow) {
        webView.getSettings().setAllowFileAccess(allow);
    }
}
