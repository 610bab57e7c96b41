/*
 * Wraps a simple GSLB request and supplies its configuration: GSLB is switched on, and custom
 * parameters give the source, an app version of 1, and the data store's root path as user_id.
 * getConfiguration rebuilds these parameters on each call, so the root path it sends is the
 * current one.
 */
package com.meizu.syncsdk.request;

import com.meizu.gslb.GslbConfigurable;
import com.meizu.gslb.GslbConfiguration;
import com.meizu.gslb.GslbSimpleRequest;
import com.meizu.syncsdk.SyncManager;

import java.util.HashMap;
import java.util.Map;

public class SyncGslbRequest extends GslbSimpleRequest implements GslbConfigurable {

    public SyncGslbRequest(final String url, Map<String, String> formParams, Map<String, String> headerParams) {
        super(url, formParams, headerParams);
    }

    @Override
    public GslbConfiguration getConfiguration() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("source", "sync");
        params.put("app_version", Integer.toString(1));
        params.put("user_id", SyncManager.getInstance().getDataStore().getRootPath());

        return GslbConfiguration.builder().gslbEnable(true).customParams(params).build();
    }

}
