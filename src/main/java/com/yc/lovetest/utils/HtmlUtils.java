/*
 * Wraps an HTML fragment in a full page with fixed text styles and body padding, and images shrink
 * to fit.
 */
package com.yc.lovetest.utils;

public class HtmlUtils {

    public static String getHtml(String s) {
        return "<html><head> <style> p{  font-size:16px; color:#000;  } body{ padding:10px 0px 10px 0px; width:96%;height:100%; }  img{ max-width:98%;height:auto;} </style> </head> <body>" + s + "<br/> </body></html>";

    }
}
