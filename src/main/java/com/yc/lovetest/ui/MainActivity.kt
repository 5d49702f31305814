/*
 * Builds a three-page main screen by filling lists and colors inherited from BasisMainVpActivity:
 * three fragments for the pager, three tab labels, and a selected and unselected icon for each
 * tab.
 */
package com.yc.lovetest.ui

import android.view.View
import com.yc.basis.ui.BasisMainVpActivity
import com.yc.basis.utils.DrawableUtil
import com.yc.lovetest.R
import com.yc.lovetest.ui.fragment.EmotionFragment
import com.yc.lovetest.ui.fragment.OneFragment
import com.yc.lovetest.ui.fragment.ThreeFragment

class MainActivity : BasisMainVpActivity(){
    /**
     * setContentView runs first because every findViewById call after it looks up views in
     * activity_main.
     */
    override fun initView() {
        setContentView(R.layout.activity_main)
        pager = findViewById(R.id.vp_main)
        // Fragments, tab labels and both icon lists are added in the same order, so one index
        // refers to matching entries in every list.
        mData.add(EmotionFragment())
        mData.add(OneFragment())
        mData.add(ThreeFragment())
        textViews.add(findViewById(R.id.tv_main_one))
        textViews.add(findViewById(R.id.tv_main_two))
        textViews.add(findViewById(R.id.tv_main_three))
        // drawablesY takes the "_s" icons and drawablesN the plain ones, in the same pairing as
        // colorY and colorN.
        drawablesY.add(DrawableUtil.getDrawable(R.drawable.aiqing_s))
        drawablesY.add(DrawableUtil.getDrawable(R.drawable.wodeceshi_s))
        drawablesY.add(DrawableUtil.getDrawable(R.drawable.wode_s))
        drawablesN.add(DrawableUtil.getDrawable(R.drawable.aiqing))
        drawablesN.add(DrawableUtil.getDrawable(R.drawable.wodeceshi))
        drawablesN.add(DrawableUtil.getDrawable(R.drawable.wode))
        colorN = resources.getColor(R.color.color_CCCCCC)
        colorY = resources.getColor(R.color.main_color)

    }

    override fun baseClick(v: View?) {

    }


}
