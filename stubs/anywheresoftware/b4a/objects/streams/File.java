// Stand-in for the B4A File keywords: files in a folder or in the app's assets (the "AssetsDir" marker).
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getAbsolutePath();
    }

    public static boolean Exists(String dir, String file) {
        if (ASSETS.equals(dir)) {
            try {
                BA.applicationContext.getAssets().open(file).close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return new java.io.File(dir, file).exists();
    }

    public static void Copy(String dir1, String file1, String dir2, String file2) {
        try (InputStream in = openInput(dir1, file1);
                OutputStream out = new FileOutputStream(new java.io.File(dir2, file2))) {
            in.transferTo(out);
        } catch (IOException e) {
            // B4A's File methods throw a checked IOException; this stub wraps it in a
            // RuntimeException, here and in ReadMap and ReadString.
            throw new RuntimeException(e);
        }
    }

    public static Map ReadMap(String dir, String file) {
        Properties properties = new Properties();
        try (InputStream in = openInput(dir, file)) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Map map = new Map();
        map.Initialize();
        for (String key : properties.stringPropertyNames()) {
            map.Put(key, properties.getProperty(key));
        }
        return map;
    }

    public static String ReadString(String dir, String file) {
        try (InputStream in = openInput(dir, file)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static InputStream openInput(String dir, String file) throws IOException {
        if (ASSETS.equals(dir)) {
            return BA.applicationContext.getAssets().open(file);
        }
        return new FileInputStream(new java.io.File(dir, file));
    }
}
