package com.chartboost.sdk.Model;

/**
 * Stand-in for the Chartboost SDK's CBError; only the type of an impression error is used, and the
 * stand-in never fails a load.
 */
public final class CBError {

	private CBError() {
	}

	public enum CBImpressionError {
	}
}
