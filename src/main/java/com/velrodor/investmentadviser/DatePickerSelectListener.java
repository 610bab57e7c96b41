/*
 * Stores the picked date in the handler and passes it to the page function named by the handler's
 * query, as a zero-padded yyyy-MM-dd string.
 */
package com.velrodor.investmentadviser;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DatePickerSelectListener implements DatePickerDialog.OnDateSetListener {


    final DatePickerJsHandler handler;


    DatePickerSelectListener(DatePickerJsHandler handler) {
        this.handler = handler;
    }


    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        handler.year=year;
        handler.month=monthOfYear;
        handler.day=dayOfMonth;
        dispatchSelectedDate();
    }

    private void dispatchSelectedDate() {
        // Calendar months start at 0, hence the +1. With month 8 and day 7 the string ends in
        // -09-07, and the script becomes javascript:<query>('...-09-07').
        String date=handler.year+"-";
        if(handler.month+1<10) {
            date+="0"+(handler.month+1);
        } else {
            date+=(handler.month+1);
        }
        date+="-";
        if(handler.day<10) {
            date+="0"+handler.day;
        } else {
            date+=handler.day;
        }
        String script = "javascript:"+this.handler.query+"('" + date + "')";
        handler.runScript(script);
    }
}
