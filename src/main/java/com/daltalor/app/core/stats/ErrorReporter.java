/*
 * Turns a small error index into a numeric event code within a fixed family and sends it with a
 * message through ApiClient.send. Each method is a switch over errorType. An index with no case
 * leaves the code as the empty string, and the send still happens with that value. The families
 * hold two to nine codes each. Only reportCode40000 takes no message and sends an empty one
 * instead.
 */
package com.daltalor.app.core.stats;

import com.daltalor.app.core.api.ApiClient;

/**
 * Maps an error type to its numbered report code and sends it.
 */
public class ErrorReporter {

    /**
     * Indices 0, 1 and 2 give 1001, 1003 and 1002, so for the last two the index order differs
     * from the code order.
     */
    public static void reportCode1000(int errorType, String msg) {
        String eventCode = "";
        switch (errorType) {
            case 0:
                eventCode = "1001";
                break;
            case 1:
                eventCode = "1003";
                break;
            case 2:
                eventCode = "1002";
                break;
        }

        ApiClient.send(eventCode, msg);
    }

    /**
     * Index 0 gives 1301 and index 1 gives 1302.
     */
    public static void reportCode1300(int errorType, String msg) {
        String eventCode = "";
        switch (errorType) {
            case 0:
                eventCode = "1301";
                break;
            case 1:
                eventCode = "1302";
                break;
        }
        ApiClient.send(eventCode, msg);
    }

    /**
     * Indices 0 to 4 map in order to 1401 through 1405.
     */
    public static void reportCode1400(int errorType, String msg) {
        String eventCode = "";
        switch (errorType) {
            case 0:
                eventCode = "1401";
                break;
            case 1:
                eventCode = "1402";
                break;
            case 2:
                eventCode = "1403";
                break;
            case 3:
                eventCode = "1404";
                break;
            case 4:
                eventCode = "1405";
                break;
        }
        ApiClient.send(eventCode, msg);
    }

    /**
     * Index 0 gives 1501 and index 1 gives 1502.
     */
    public static void reportCode1500(int errorType, String msg) {
        String eventCode = "";
        switch (errorType) {
            case 0:
                eventCode = "1501";
                break;
            case 1:
                eventCode = "1502";
                break;
        }
        ApiClient.send(eventCode, msg);
    }

    /**
     * Indices 0 to 2 map in order to 1601 through 1603.
     */
    public static void reportCode1600(int errorType, String msg) {
        String eventCode = "";
        switch (errorType) {
            case 0:
                eventCode = "1601";
                break;
            case 1:
                eventCode = "1602";
                break;
            case 2:
                eventCode = "1603";
                break;
        }
        ApiClient.send(eventCode, msg);
    }


    /**
     * Index 0 gives 1701 and index 1 gives 1702.
     */
    public static void reportCode1700(int errorType, String msg) {
        String eventCode = "";
        switch (errorType) {
            case 0:
                eventCode = "1701";
                break;
            case 1:
                eventCode = "1702";
                break;
        }
        ApiClient.send(eventCode, msg);
    }

    /**
     * Codes are grouped by their hundreds digit: indices 0 to 2 give 20001 to 20003, and 3 and 4
     * give 20101 and 20102. Indices 5 and 6 give 20201 and 20202, 7 gives 20301 and 8 gives 20401.
     */
    public static void reportCode20000(int errorType, String msg) {
        String eventCode = "";
        switch (errorType) {
            case 0:
                eventCode = "20001";
                break;
            case 1:
                eventCode = "20002";
                break;
            case 2:
                eventCode = "20003";
                break;
            case 3:
                eventCode = "20101";
                break;
            case 4:
                eventCode = "20102";
                break;
            case 5:
                eventCode = "20201";
                break;
            case 6:
                eventCode = "20202";
                break;
            case 7:
                eventCode = "20301";
                break;
            case 8:
                eventCode = "20401";
                break;
        }
        ApiClient.send(eventCode, msg);
    }

    /**
     * Indices 0 to 7 map in order to 40001 through 40008.
     */
    public static void reportCode40000(int errorType) {
        String eventCode = "";
        switch (errorType) {
            case 0:
                eventCode = "40001";
                break;
            case 1:
                eventCode = "40002";
                break;
            case 2:
                eventCode = "40003";
                break;
            case 3:
                eventCode = "40004";
                break;
            case 4:
                eventCode = "40005";
                break;
            case 5:
                eventCode = "40006";
                break;
            case 6:
                eventCode = "40007";
                break;
            case 7:
                eventCode = "40008";
                break;
        }
        ApiClient.send(eventCode, "");
    }

    /**
     * Indices 0 to 3 give the five-digit codes 50001 to 50004.
     */
    public static void reportCode5000(int errorType, String msg) {
        String eventCode = "";
        switch (errorType) {
            case 0:
                eventCode = "50001";
                break;
            case 1:
                eventCode = "50002";
                break;
            case 2:
                eventCode = "50003";
                break;
            case 3:
                eventCode = "50004";
                break;
        }
        ApiClient.send(eventCode, msg);
    }
}
