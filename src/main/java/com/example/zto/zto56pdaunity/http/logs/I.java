package com.example.zto.zto56pdaunity.http.logs;

import okhttp3.internal.platform.Platform;

/**
 * A helper class for JUL.
 */
class I {
  /**
   * Throws on any call, so even a subclass cannot create an instance; use the static log method.
   */
  protected I() {
    throw new UnsupportedOperationException();
  }

  static void log(int type, String tag, String message) {
    // INFO maps to INFO, WARN to WARNING, anything else to WARNING
    java.util.logging.Logger log = java.util.logging.Logger.getLogger(tag);
    switch (type) {
      case Platform.INFO:
        log.log(java.util.logging.Level.INFO, message);
        break;
      case Platform.WARN:
        log.log(java.util.logging.Level.WARNING, message);
        break;
      default:
        log.log(java.util.logging.Level.WARNING, message);
        break;
    }
  }
}
