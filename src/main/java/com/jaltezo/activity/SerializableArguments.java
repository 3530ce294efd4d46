/*
 * Holds fragment arguments as a serializable map so they can travel as a single Intent extra, and
 * converts that map to and from a Bundle. FragmentContainerActivity passes toBundle's result to
 * the fragment's setArguments.
 */
package com.jaltezo.activity;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SerializableArguments implements Serializable {
    private static final long serialVersionUID = 5526514482404853100L;
    /**
     * Never holds empty keys or null values, because put, the only writer, drops them silently.
     */
    private Map<String, Serializable> values = new HashMap<String, Serializable>();

    public static Bundle toBundle(SerializableArguments args) {
        Bundle bundle = new Bundle();
        writeToBundle(bundle, args);
        return bundle;
    }

    public static SerializableArguments fromBundle(Bundle bundle) {
        SerializableArguments args = new SerializableArguments();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null) {
                // The cast fails for a value that is not Serializable; null values are skipped.
                args.put(key, (Serializable) value);
            }
        }
        return args;
    }

    public static void writeToBundle(Bundle bundle, SerializableArguments args) {
        for (String key : args.values.keySet()) {
            Serializable value = args.get(key);
            if (value != null) {
                // Every entry is stored with putSerializable, so the fragment reads it back with
                // getSerializable whatever its type.
                bundle.putSerializable(key, value);
            }
        }
    }

    public SerializableArguments put(String key, Serializable value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            values.put(key, value);
        }
        // Returning this allows chained calls, for example new SerializableArguments().put("a",
        // x).put("b", y).
        return this;
    }

    public Serializable get(String key) {
        return values.get(key);
    }
}
