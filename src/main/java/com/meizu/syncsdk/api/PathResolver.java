package com.meizu.syncsdk.api;

/**
 * Interface to be implemented by apps for SDK to resolve file path where file should be stored
 */
public interface PathResolver {

    /**
     * @return the root path where temp & normal folders are created
     */
    String getRootPath();

    /**
     * @param isTemp
     * @return name of sub folder under root where files of given type are stored
     */
    String getPathFor(boolean isTemp);
}
