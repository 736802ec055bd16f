/*
 * Stand-in backend (see Backend): reads data.json, the reference data a real backend holds (banks,
 * agreement texts, staff-made dynamics and groups, goods types, ...), one JSON object with a key per kind.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

final class Data {
    private static final String FILE = "stubs/server/backend/data.json";

    private Data() {
    }

    /** A fresh copy of the whole file, so callers may change what they take from it. */
    static JSONObject get() {
        try (InputStream in = open()) {
            return JSON.parseObject(new String(Backend.readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static InputStream open() throws IOException {
        File file = new File(FILE);
        if (file.isFile()) {
            return new FileInputStream(file);
        }
        InputStream in = Data.class.getResourceAsStream("data.json");
        if (in == null) {
            throw new IOException("data.json not found: " + file.getAbsolutePath());
        }
        return in;
    }
}
