// Stand-in for the ByteDance AppLog SDK's page description interface.
package com.bytedance.applog;

import org.json.JSONObject;

public interface IPageMeta {
    String path();

    String title();

    JSONObject pageProperties();
}
