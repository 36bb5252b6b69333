// Stand-in for the B4A JSONParser: reads JSON text into Lists and Maps with Android's org.json.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONParser {
    private JSONTokener tokener;

    public void Initialize(String text) {
        tokener = new JSONTokener(text);
    }

    public List NextArray() {
        Object value;
        try {
            value = tokener.nextValue();
        } catch (JSONException e) {
            // B4A's NextArray throws the checked JSONException itself; this stub wraps it in a
            // RuntimeException instead.
            throw new RuntimeException(e);
        }
        if (!(value instanceof JSONArray)) {
            throw new RuntimeException("JSON array expected, found: " + value);
        }
        List result = new List();
        result.setObject(toList((JSONArray) value));
        return result;
    }

    private static java.util.List<Object> toList(JSONArray array) {
        java.util.List<Object> list = new ArrayList<Object>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(convert(array.opt(i)));
        }
        return list;
    }

    private static java.util.Map<Object, Object> toMap(JSONObject object) {
        java.util.Map<Object, Object> map = new LinkedHashMap<Object, Object>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, convert(object.opt(key)));
        }
        return map;
    }

    private static Object convert(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        return value;
    }
}
