package com.example.zto.zto56pdaunity.contre.adapter;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a map of upload parameters through a Bundle.
 */
public class SerializableMap implements Serializable {
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
