package com.daltalor.app.core.util;

/**
 * Addresses of the app's own backend (ApiClient) and of its H5 pages.
 */
public class UrlConfig {
    public static final String API_HOST = "https://app.daltalor.example/api/";

    public static final String URL_SEND_EVENT = API_HOST + "v1/stats/event";
    public static final String URL_REPORT = API_HOST + "v1/stats/report";
}
