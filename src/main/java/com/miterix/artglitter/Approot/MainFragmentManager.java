package com.miterix.artglitter.Approot;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.miterix.artglitter.R;

/**
 * 底部5个标签对应的碎片管理：首次显示时创建并添加，之后只隐藏/显示
 */
public class MainFragmentManager {

    private static MainFragmentManager instance;

    private FragmentManager fragmentManager;

    private Fragment[] fragments = new Fragment[5];

    private MainFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * A different manager (a new AppRootActivity) gets a new instance.
     */
    public static MainFragmentManager getInstance(FragmentManager fragmentManager) {
        if (instance == null || instance.fragmentManager != fragmentManager) {
            instance = new MainFragmentManager(fragmentManager);
        }
        return instance;
    }

    /**
     * @param index 1 首页, 2 商城, 3 发现, 4 购物车, 5 我的
     */
    public void show(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 1; i <= 5; i++) {
            Fragment fragment = fragments[i - 1];
            if (fragment == null) {
                // Fragments restored with the activity are found by their tag.
                fragment = fragmentManager.findFragmentByTag("tab" + i);
                fragments[i - 1] = fragment;
            }
            if (i == index) {
                if (fragment == null) {
                    fragment = createFragment(i);
                    fragments[i - 1] = fragment;
                    transaction.add(R.id.main_content, fragment, "tab" + i);
                }
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Tab 4 can be asked for by a broadcast while the activity is stopped.
        transaction.commitAllowingStateLoss();
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 1:
                return new Fragment_Index();
            case 2:
                return new Fragment_ShoppingMall();
            case 3:
                return new Fragment_Faxian();
            case 4:
                return new Fragment_ShopCart();
            default:
                return new Fragment_Personal();
        }
    }

    /**
     * Called after the activity is destroyed: commits nothing, only drops the references.
     */
    public void clear() {
        fragments = new Fragment[5];
        fragmentManager = null;
        instance = null;
    }
}
