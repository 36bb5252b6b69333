// Stand-in for the HttpUtils2 library's HttpJob class module: posts text on a background thread and,
// back on the main thread, raises jobdone(job) to its target module.
package com.alterio.myapp;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httpjob {
    public boolean _success = false;
    public String _errormessage = "";
    public Object _target = null;
    private String _response = "";

    /**
     * The name is ignored here, whereas the library's HttpJob stores it as JobName.
     */
    public String _initialize(BA _ba, String _name, Object _target) throws Exception {
        this._target = _target;
        return "";
    }

    public String _poststring(final String _link, final String _text) throws Exception {
        new Thread(new Runnable() {
            public void run() {
                boolean ok;
                String answer;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(_link).openConnection();
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(_text.getBytes(StandardCharsets.UTF_8));
                    }
                    ok = c.getResponseCode() / 100 == 2;
                    answer = read(ok ? c.getInputStream() : c.getErrorStream());
                } catch (Exception e) {
                    ok = false;
                    answer = e.toString();
                }
                final boolean success = ok;
                final String text = answer;
                BA.handler.post(new Runnable() {
                    public void run() {
                        done(success, text);
                    }
                });
            }
        }).start();
        return "";
    }

    private void done(boolean success, String text) {
        _success = success;
        if (success)
            _response = text;
        else
            _errormessage = text;
        BA.processBAOf(_target).raiseEvent2(this, true, "jobdone", false, this);
    }

    private static String read(InputStream in) throws java.io.IOException {
        if (in == null)
            return "";
        try (InputStream s = in) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            s.transferTo(b);
            return b.toString(StandardCharsets.UTF_8);
        }
    }

    public String _getstring() throws Exception {
        return _response;
    }

    /**
     * Does nothing here because the response stays in memory; the library's Release deletes the
     * job's downloaded temporary file.
     */
    public String _release() throws Exception {
        return "";
    }
}
