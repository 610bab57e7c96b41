/*
 * Stand-in for the vendor's GSLB HTTP client SDK: per-request settings (GSLB on/off and the extra
 * parameters sent with a host lookup). There is no lookup service here, so hosts resolve as named.
 */
package com.meizu.gslb;

import java.util.Collections;
import java.util.Map;

public class GslbConfiguration {
    private final boolean gslbEnable;
    private final Map<String, String> customParams;

    private GslbConfiguration(Builder builder) {
        this.gslbEnable = builder.gslbEnable;
        this.customParams = builder.customParams;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isGslbEnable() {
        return gslbEnable;
    }

    public Map<String, String> getCustomParams() {
        return customParams;
    }

    public static class Builder {
        private boolean gslbEnable;
        private Map<String, String> customParams = Collections.emptyMap();

        public Builder gslbEnable(boolean enable) {
            this.gslbEnable = enable;
            return this;
        }

        public Builder customParams(Map<String, String> params) {
            this.customParams = params;
            return this;
        }

        public GslbConfiguration build() {
            return new GslbConfiguration(this);
        }
    }
}
