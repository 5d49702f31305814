/*
 * One answer option of a test question and the score it adds.
 */
package com.yc.lovetest.entity;

public class AnswerEntity {

    /**
     * 描述
     */
    public String desc;
    /**
     * 分值
     */
    public int fraction;
}
