/* Stand-in backend (see Backend): the records it keeps in memory, one Table a kind of record. */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {

    /** Records of one kind, each a JSON object with a string "id" given on insert. */
    public static class Table {
        private final Map<String, JSONObject> rows = new LinkedHashMap<>();
        private int next = 1;

        public JSONObject insert(JSONObject row) {
            String id = String.valueOf(next++);
            row.put("id", id);
            rows.put(id, row);
            return row;
        }

        public JSONObject get(String id) {
            return id == null ? null : rows.get(id);
        }

        public void delete(String id) {
            rows.remove(id);
        }

        public List<JSONObject> where(Predicate<JSONObject> test) {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject row : rows.values()) {
                if (test.test(row)) {
                    out.add(row);
                }
            }
            return out;
        }

        public List<JSONObject> all() {
            return new ArrayList<>(rows.values());
        }
    }

    private final Map<String, Table> tables = new HashMap<>();
    /** Uploaded files by name, served back under http://api.example/app/uploads/NAME */
    public final Map<String, byte[]> uploads = new HashMap<>();

    public synchronized Table table(String name) {
        return tables.computeIfAbsent(name, k -> new Table());
    }

    /** Keeps an uploaded file and gives the URL it is served back at. */
    public synchronized String upload(byte[] data, String ext) {
        String name = "f" + (uploads.size() + 1) + "." + ext;
        uploads.put(name, data);
        return "http://" + Backend.API_HOST + "/app/uploads/" + name;
    }

    /** One page of a list: page numbers start at 1. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
