package com.example.zto.zto56pdaunity.http.model;

import java.util.List;

/**
 * One page of the dispatching or signed list.
 */
public class DispatchingOrSignedModel {
    private List<DispatchModel> data;

    public List<DispatchModel> getData() {
        return data;
    }
}
