package com.opera.max.core.traffic_package;

public enum PackageQueryType {
	SMS
}
