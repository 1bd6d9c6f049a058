/*
 * Redeclares the applog IPageMeta methods for page path, title and JSON page properties, with the
 * same signatures.
 */
package com.example.zto.zto56pdaunity.tarck;

import com.bytedance.applog.IPageMeta;

import org.json.JSONObject;

/**
 * 抖音 sdk page meta
 *
 */
public interface IKyPageMeta extends IPageMeta{

    @Override
    String path();

    @Override
    String title();

    @Override
    JSONObject pageProperties();
}
