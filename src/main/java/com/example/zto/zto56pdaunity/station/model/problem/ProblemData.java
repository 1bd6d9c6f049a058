package com.example.zto.zto56pdaunity.station.model.problem;

import java.util.List;

/**
 * The "date" object of the problem query reply.
 */
public class ProblemData {
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }
}
