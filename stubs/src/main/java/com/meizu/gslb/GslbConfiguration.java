/*
 * Stand-in for the vendor's GSLB HTTP client SDK: per-request settings (GSLB on/off and the extra
 * parameters sent with a host lookup). There is no lookup service here, so hosts resolve as named and the
 * settings are not kept.
 */
package com.meizu.gslb;

import java.util.Map;

public class GslbConfiguration {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        public Builder gslbEnable(boolean enable) {
            return this;
        }

        public Builder customParams(Map<String, String> params) {
            return this;
        }

        public GslbConfiguration build() {
            return new GslbConfiguration();
        }
    }
}
