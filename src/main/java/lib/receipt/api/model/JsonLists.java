package lib.receipt.api.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a JSON array of objects into models, in order. An element sent as an empty array stands
 * for an empty object, as in the generated models.
 */
public final class JsonLists {

    public interface Reader<T> {
        T read(JSONObject object) throws Exception;
    }

    public static <T> List<T> read(JSONArray array, Reader<T> reader) throws Exception {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object item = array.get(i);
            if (item instanceof JSONArray && ((JSONArray) item).length() == 0) {
                item = new JSONObject();
            }
            list.add(reader.read((JSONObject) item));
        }
        return list;
    }

    private JsonLists() {
    }
}
