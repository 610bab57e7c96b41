/*
 * Holds one process-wide Provider, created when the class loads; the default implementation
 * ignores its flag and always returns the same constant.
 */
package com.meizu.open.pay.sdk.oauth;

public class ProviderHolder {

    private static Provider instance = new DefaultProvider();

    public static Provider getProvider(){
        return instance;
    }

    public interface Provider {
        public String resolve(boolean isLoginRequired);
    }

    public static class DefaultProvider implements Provider{
        @Override
        public String resolve(boolean isLoginRequired) {
            return "";
        }
    }
}
