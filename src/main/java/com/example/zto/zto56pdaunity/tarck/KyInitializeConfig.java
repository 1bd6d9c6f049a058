package com.example.zto.zto56pdaunity.tarck;

/**
 * Settings that KyTrackManager.init takes.
 */
public class KyInitializeConfig {
    private final boolean logEnabled;

    private KyInitializeConfig(Builder builder) {
        this.logEnabled = builder.logEnabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public static class Builder {
        private boolean logEnabled;

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public KyInitializeConfig build() {
            return new KyInitializeConfig(this);
        }
    }
}
