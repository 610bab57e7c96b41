package com.opera.max.core.traffic_package;

public interface PackageQueryError {
	boolean isApiOrderNotSupported();

	int getId();

	String getErrorMessage();

	boolean isOK();
}
