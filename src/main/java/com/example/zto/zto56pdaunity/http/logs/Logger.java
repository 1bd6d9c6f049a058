package com.example.zto.zto56pdaunity.http.logs;

import okhttp3.internal.platform.Platform;

/**
 * An interface for logging.
 */
public interface Logger {
  /**
   * Logs a message.
   *
   * @param level the log level
   * @param tag the log tag
   * @param message the message you would like to log
   */
  void log(int level, String tag, String message);

  Logger DEFAULT = new Logger() {
    @Override public void log(int type, String tag, String message) {
      // The tag is ignored here; type goes through as the OkHttp platform level, and no throwable
      // is attached.
      Platform.get().log(type, message, null);
    }
  };
}
