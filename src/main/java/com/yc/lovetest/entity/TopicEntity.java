/*
 * One question: title, answer options, and an index starting at -1.
 */
package com.yc.lovetest.entity;

import java.util.ArrayList;

public class TopicEntity {

    /**
     * 标题
     */
    public String title;

    public int index = -1;

    public ArrayList<AnswerEntity> topics = new ArrayList<>();


}
