/*
 * Static wrappers for the app's backend calls. Each one builds a form body, posts it to an
 * endpoint from Url through the shared OkHttp manager, and parses the JSON reply into entities
 * handed to a BaseHttpListener. Every failure callback toasts the server message and then calls
 * the listener's error method; mobileLogin does this only when a listener was given. The phone
 * login call also stores the token and user and broadcasts a login event.
 */
package com.yc.lovetest.http;

import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.entity.User;
import com.yc.basis.http.BaseCallbackString;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.HttpBody;
import com.yc.basis.http.OkhttpManager;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;
import com.yc.lovetest.entity.AnswerEntity;
import com.yc.lovetest.entity.DataEntity;
import com.yc.lovetest.entity.TopicEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpData {

    /**
     * Sends only the test id. The server returns score bands in info, and the first band whose
     * min_score to max_score range contains fraction, both ends inclusive, supplies the result
     * title and content. Example: with bands 0 to 10 and 11 to 20, a fraction of 15 picks the
     * second band.
     */
    public static void psyAnswer(String id, int fraction, BaseHttpListener listener) {
        HttpBody httpBody = new HttpBody();
        httpBody.add("id", id);
        OkhttpManager.getInstance()
            .post(Url.psyAnswer, httpBody.build(), new BaseCallbackString() {
                @Override
                public void success(String result) throws JSONException {
                    JSONObject j = new JSONObject(result);
                    JSONArray jsonArray = j.getJSONArray("info");
                    DataEntity dataEntity = new DataEntity();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        if (fraction >= DataUtils.getInt(jo, "min_score")
                            && fraction <= DataUtils.getInt(jo, "max_score")) {
                            dataEntity.name = DataUtils.getString(jo, "title");
                            dataEntity.desc = DataUtils.getString(jo, "content");
                            // Stops at the first match, so overlapping bands resolve to the
                            // earlier one in the array.
                            break;
                        }
                    }
                    // Reached even when no band matched, and then the listener gets the DataEntity
                    // with name and desc left as it was created.
                    listener.success(dataEntity);
                }

                @Override
                public void failure(String code, String msg) {
                    Toaster.toast(msg);
                    listener.error(msg);
                }
            });
    }

    public static void psyList(BaseHttpListener listener) {
        HttpBody httpBody = new HttpBody();
        OkhttpManager.getInstance()
            .post(Url.psyList, httpBody.build(), new BaseCallbackString() {
                @Override
                public void success(String result) throws JSONException {

                }

                @Override
                public void failure(String code, String msg) {
                    Toaster.toast(msg);
                    listener.error(msg);
                }
            });
    }

    /**
     * Loads the questions for one test. Each entry in list becomes a TopicEntity whose title is
     * the trimmed problem text, and whose options become AnswerEntity items built from title and
     * score, all kept in server order.
     */
    public static void psyDetail(String id, BaseHttpListener listener) {
        HttpBody httpBody = new HttpBody();
        httpBody.add("id", id);
        OkhttpManager.getInstance()
            .post(Url.psyDetail, httpBody.build(), new BaseCallbackString() {
                @Override
                public void success(String result) throws JSONException {
                    JSONObject j = new JSONObject(result);
                    ArrayList<TopicEntity> data = new ArrayList<>();
                    JSONArray jsonArray = j.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        TopicEntity topicEntity = new TopicEntity();
                        topicEntity.title = DataUtils.getString(jo, "problem").trim();
                        JSONArray options = jo.getJSONArray("options");

                        for (int ii = 0; ii < options.length(); ii++) {
                            JSONObject jso = options.getJSONObject(ii);
                            AnswerEntity answerEntity = new AnswerEntity();
                            answerEntity.desc = DataUtils.getString(jso, "title");
                            answerEntity.fraction = DataUtils.getInt(jso, "score");
                            topicEntity.topics.add(answerEntity);
                        }
                        data.add(topicEntity);
                    }
                    listener.success(data);
                }

                @Override
                public void failure(String code, String msg) {
                    Toaster.toast(msg);
                    listener.error(msg);
                }
            });
    }

    /**
     * Fetches one page of answers from info.data, mapping title, image and content to name, photo
     * and desc.
     */
    public static void answerList(int pageIndex, BaseHttpListener listener) {
        HttpBody httpBody = new HttpBody();
        httpBody.add("pageIndex", pageIndex);
        OkhttpManager.getInstance()
            .post(Url.answerList, httpBody.build(), new BaseCallbackString() {
                @Override
                public void success(String result) throws JSONException {
                    List<DataEntity> data = new ArrayList<>();
                    JSONObject j = new JSONObject(result);
                    JSONArray jsonArray = j.getJSONObject("info").getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jList = jsonArray.getJSONObject(i);
                        DataEntity dataEntity = new DataEntity();
                        dataEntity.name = DataUtils.getString(jList, "title");
                        dataEntity.photo = DataUtils.getString(jList, "image");
                        dataEntity.desc = DataUtils.getString(jList, "content");
                        data.add(dataEntity);
                    }

                    // Sorts only within the fetched page, in natural String order by name, so
                    // names b and a come back as a then b; order across pages is not merged, and
                    // every item needs a non-null name for this comparison.
                    Collections.sort(data, (o1, o2) -> o1.name.compareTo(o2.name));
                    listener.success(data);
                }

                @Override
                public void failure(String code, String msg) {
                    Toaster.toast(msg);
                    // Unlike most calls here, the listener gets an empty message; the toast has
                    // already shown the server text.
                    listener.error("");
                }
            });
    }

    /**
     * Requests a verification SMS for the number; the reply body is ignored and success is
     * reported with an empty string.
     */
    public static void sms(String mobile, BaseHttpListener listener) {
        HttpBody httpBody = new HttpBody();
        httpBody.add("mobile", mobile);
        OkhttpManager.getInstance()
            .post(Url.sms, httpBody.build(), new BaseCallbackString() {
                @Override
                public void success(String result) throws JSONException {
                    listener.success("");
                }

                @Override
                public void failure(String code, String msg) {
                    Toaster.toast(msg);
                    listener.error(msg);
                }
            });
    }

    /**
     * Logs in with the phone number and the code sent by sms, then saves the token, and also saves
     * the user if the reply holds a client object.
     */
    public static void mobileLogin(String mobile, String code, BaseHttpListener listener) {
        HttpBody httpBody = new HttpBody();
        httpBody.add("mobile", mobile);
        httpBody.add("code", code);
        OkhttpManager.getInstance()
            .post(Url.mobileLogin, httpBody.build(), new BaseCallbackString() {
                @Override
                public void success(String result) throws JSONException {
                    JSONObject j = new JSONObject(result);
                    String str = DataUtils.getString(j, "access_token");
                    // The token is stored before the client check, so it is kept even when the
                    // reply has no client object.
                    SPUtils.saveToken(str);

                    if (DataUtils.isObject(j, "client")) {
                        JSONObject jClient = j.getJSONObject("client");
                        User user = new User();
                        user.name = DataUtils.getString(jClient, "username");
                        user.photo = DataUtils.getString(jClient, "avatar");
                        user.id = DataUtils.getString(jClient, "id");

                        // Only an is_vip value of 1 marks a VIP; any other value counts as not
                        // VIP.
                        user.isVip = DataUtils.getInt(jClient, "is_vip") == 1;
                        if (user.isVip) {
                            user.vipId = DataUtils.getString(jClient, "level_id");
                            user.timeText = DataUtils.getString(jClient, "vip_due_time_text");
                            user.time = DataUtils.getLong(jClient, "vip_due_time");
                            // Scaled by 1000, so a due time of 1700000000 is stored as
                            // 1700000000000, a millisecond count.
                            user.time = user.time * 1000;
                        } else {
                            // Non-VIP users are saved with an empty VIP id and text and a zero due
                            // time.
                            user.vipId = "";
                            user.timeText = "";
                            user.time = 0;
                        }
                        SPUtils.saveUser(user);
                        SPUtils.saveUserId(DataUtils.getString(jClient, "id"));
                        // The login event is posted only after the user and id are saved, so
                        // subscribers can read them from storage.
                        EventBus.getDefault().post(new LoginEventEntity("1"));
                    }

                    // Unlike the other calls here, this one accepts a null listener.
                    if (listener != null) {
                        listener.success(str);
                    }
                }

                @Override
                public void failure(String code, String msg) {
                    Toaster.toast(msg);
                    if (listener != null) {
                        listener.error("");
                    }
                }
            });
    }
}
