/*
 * Shows a test's cover and intro and, depending on the type extra, offers to start the test, fetch
 * its result, or show a stored result. Type 1 starts TestTopic2Activity. Type 2 sends the
 * questionnaire score to HttpData.psyAnswer and stores the returned result with SpDataUtils. Type
 * 3 reads that stored result back. The type 2 result button requires login and VIP except for two
 * test ids; otherwise it opens WeChat login or the VIP dialog.
 */
package com.yc.lovetest.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.dialog.BaseDialogListener;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.share.SystemShareUtils;
import com.yc.basis.utils.BitmapUtils;
import com.yc.basis.utils.File10Util;
import com.yc.basis.utils.GlideUtil;
import com.yc.basis.utils.SPUtils;
import com.yc.lovetest.R;
import com.yc.lovetest.dialog.NoVipDialog;
import com.yc.lovetest.entity.DataEntity;
import com.yc.lovetest.http.HttpData;
import com.yc.lovetest.pay.WeChatPay;
import com.yc.lovetest.utils.SpDataUtils;

public class TestsActivity extends BasisBaseActivity {

    private ImageView bg;
    private TextView bt, desc, cs, resultTitle, resultDesc;
    private DataEntity dataEntity;
    private NoVipDialog dialog;
    /**
     * 1 means intro, 2 means a score ready to submit, and 3 means a saved result. Set from the
     * "type" intent extra, which defaults to 1.
     */
    private int type = 1;
    private int resultCount = 0;
    private View layout;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_test);
        dialog = new NoVipDialog(this);
        dialog.setBaseDialogListener(new BaseDialogListener() {
            @Override
            public void ok(Object data) {
                Intent intent = new Intent(getApplicationContext(), VipsActivity.class);
                startActivity(intent);
            }
        });
        bg = findViewById(R.id.iv_test_bg);
        bt = findViewById(R.id.tv_test_bt);
        desc = findViewById(R.id.tv_test_desc);

        setView();
    }

    /**
     * Reads the intent extras and binds the result views. initView runs this ahead of setType,
     * which needs type, dataEntity, layout and cs.
     */
    private void setView() {
        dataEntity = (DataEntity) getIntent().getSerializableExtra("DataEntity");
        type = getIntent().getIntExtra("type", 1);
        resultCount = getIntent().getIntExtra("resultCount", 0);


        layout = findViewById(R.id.ll_test_result);
        cs = findViewById(R.id.iv_test_cs);
        resultTitle = findViewById(R.id.tv_test_resultTitle);
        resultDesc = findViewById(R.id.tv_test_resultDesc);
        GlideUtil.loadImage(dataEntity.photo, bg);
        bt.setText(dataEntity.name);
        desc.setText(dataEntity.desc);
    }

    @Override
    protected void initData() {
        setTextBlack(false);
        setType();
    }


    private void setType() {
        if (type == 1) {
            layout.setVisibility(View.GONE);
            setTitleText("测试");
            cs.setText(getString(R.string.ljcs));
        } else if (type == 2) {
            layout.setVisibility(View.GONE);
            setTitleText("测试结果");
            cs.setText(getString(R.string.ckjg));
        } else if (type == 3) {
            setTitleText("测试结果");
            // Relies on a result saved earlier by lookResult under this test id.
            DataEntity entity = SpDataUtils.getResult(dataEntity.id);
            resultTitle.setText(entity.name);
            resultDesc.setText(entity.desc);

            cs.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        }
    }

    private void lookResult() {
        showLoadLayout();
        HttpData.psyAnswer(dataEntity.id, resultCount, new BaseHttpListener<Object>() {
            @Override
            public void success(Object o) {
                DataEntity data = (DataEntity) o;
                // Marks the test done and persists both the entity and the server's result under
                // the test id, where type 3 reads it back through SpDataUtils.getResult.
                dataEntity.isOk = true;
                SpDataUtils.save(dataEntity);
                SpDataUtils.saveResult(dataEntity.id, data);
                resultTitle.setText(data.name);
                resultDesc.setText(data.desc);

                cs.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                removeLoadLayout();
            }

            @Override
            public void error(String msg) {
                removeLoadLayout();
            }
        });
    }


    @Override
    public void baseClick(View view) {
        switch (view.getId()) {
            case R.id.iv_test_cs:
                if (type == 1) {
                    // Starting clears the done flag before the questionnaire opens. This screen
                    // then finishes, so pressing back from the questions does not return here.
                    dataEntity.isOk = false;
                    SpDataUtils.save(dataEntity);
                    Intent intent2 = new Intent(getApplicationContext(), TestTopic2Activity.class);
                    intent2.putExtra("DataEntity", dataEntity);
                    startActivity(intent2);
                    finish();
                } else if (type == 2) {
                    // these two tests are free: no login or VIP needed
                    if (!SPUtils.isLogin() && !dataEntity.id.equals("1993") && !dataEntity.id.equals("1978")) {
                        // Login is checked before VIP, so a logged-out user goes to WeChat login
                        // first. lookResult runs only when neither check returns early.
                        WeChatPay.weChatLogin(this);
                        return;
                    } else if (!SPUtils.isVip() && !dataEntity.id.equals("1993") && !dataEntity.id.equals("1978")) {
                        dialog.myShow();
                        return;
                    }
                    lookResult();
                }
                break;

            case R.id.tv_test_zcyc:
                // Retake opens the questionnaire directly and, unlike the type 1 start button,
                // leaves isOk unchanged.
                Intent intent2 = new Intent(getApplicationContext(), TestTopic2Activity.class);
                intent2.putExtra("DataEntity", dataEntity);
                startActivity(intent2);
                finish();
                break;
            case R.id.iv_test_share:
                showLoadLayout();
                // Captures R.id.sl_test as a bitmap, saves it as a PNG named by the current time
                // in milliseconds, and passes the file to the system share. All of this runs on
                // the UI thread between showing and removing the loader.
                Bitmap bitmap = BitmapUtils.shotScrollView(findViewById(R.id.sl_test));
                SystemShareUtils.shareFile(File10Util.saveBitmap(System.currentTimeMillis() + ".png", bitmap));
                removeLoadLayout();
                break;
        }
    }
}
