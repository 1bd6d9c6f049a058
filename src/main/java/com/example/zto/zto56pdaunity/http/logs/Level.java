package com.example.zto.zto56pdaunity.http.logs;

/**
 * An enum to define log verbosity.
 */
public enum Level {
  /**
   * Declaration order fixes ordinal() and compareTo(); inserting or reordering constants changes
   * both.
   */
  NONE,

  BASIC,

  HEADERS,

  BODY
}
