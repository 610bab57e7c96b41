package com.opera.max.core.traffic_package;

public interface PackageQueryState {
}
