/*
 * Builds every backend endpoint by appending a path to one shared base address, so changing the
 * host means editing only the base constant.
 */
package com.yc.lovetest.http;

public class Url {

    private static final String ip = "https://app.backend.example/api/v1/";

    public static final String psyAnswer = ip + "psy-answer";//post id
    public static final String psyList = ip + "psy-list";
    public static final String psyDetail = ip + "psy-detail";
    public static final String answerList = ip + "answer-list";// pageIndex
    public static final String sms = ip + "sms";// mobile
    public static final String mobileLogin = ip + "mobile-login";// mobile  code
}
