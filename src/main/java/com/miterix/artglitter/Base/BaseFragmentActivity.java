package com.miterix.artglitter.Base;

import android.support.v4.app.FragmentActivity;

/**
 * 承载Fragment的Activity基类
 */
public class BaseFragmentActivity extends FragmentActivity {
}
