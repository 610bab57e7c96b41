/*
 * A DatePickerDialog subclass that hands every constructor argument straight to the parent and
 * overrides onStop so none of the parent's onStop code runs.
 */
package com.velrodor.investmentadviser.util;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 日期选择弹框控件
 *
 */
public class AdviserDatePickerDialog extends DatePickerDialog {


    public AdviserDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
    }

    @Override
    protected void onStop() {
        // 空实现：不执行父类的 onStop 逻辑
    }

}
