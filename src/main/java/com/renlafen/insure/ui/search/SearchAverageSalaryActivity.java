package com.renlafen.insure.ui.search;

import android.app.Activity;

/**
 * 平均工资查询
 */
public class SearchAverageSalaryActivity extends Activity {
}
