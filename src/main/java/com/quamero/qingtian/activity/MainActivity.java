/*
 * Hosts four fragments declared in the layout as tabs, with parallel arrays of fragments, tab
 * icons, tab texts and checked and unchecked icon ids that share the indices 0 to 3. On start only
 * fragment 0 is shown, and an "Intent_type" extra can pick another tab. LayoutOnclickMethod maps
 * four layout ids to those indices, and changeLayout swaps the visible fragment and the tab
 * styling, keeping the shared currentIndex in step. Leaving the app takes two back presses within
 * 2 seconds: the first sets isExit and shows a toast, a Timer clears the flag, and the second ends
 * the app.
 */
package com.quamero.qingtian.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quamero.qingtian.R;
import com.quamero.qingtian.base.BaseActivity;
import com.qingtian.mylibrary.utils.MyActivityStackUtils;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {

    @Override
    public void initHeaderLayout() {
    }

    // 获取Fragment对象
    private Fragment[] fragments;
    // 获取图片切换控件
    private ImageView[] images;
    private TextView[] texts;

    private int[] uncheckedIcons;
    private int[] checkedIcons;

    private FragmentManager manager;

    // 当前显示的Fragment的下标
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //融合状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_main);
        initView();
    }



    protected void initView() {
        manager = this.getSupportFragmentManager();

        // The fragments come from the layout, not from new instances, so their order here fixes
        // what each index means for every other array.
        fragments = new Fragment[4];
        fragments[0] = manager.findFragmentById(R.id.main_fragment1);
        fragments[1] = manager.findFragmentById(R.id.main_fragment2);
        fragments[2] = manager.findFragmentById(R.id.main_fragment3);
        fragments[3] = manager.findFragmentById(R.id.main_fragment4);

        images = new ImageView[4];
        images[0] = findViewById(R.id.img_maintab_1);
        images[1] = findViewById(R.id.img_maintab_2);
        images[2] = findViewById(R.id.img_maintab_3);
        images[3] = findViewById(R.id.img_maintab_4);

        texts = new TextView[4];
        texts[0] = findViewById(R.id.text_maintab_1);
        texts[1] = findViewById(R.id.text_maintab_2);
        texts[2] = findViewById(R.id.text_maintab_3);
        texts[3] = findViewById(R.id.text_maintab_4);

        // Entry i of each icon array belongs to tab i; for example index 2 shows maintab_3_check
        // when selected and maintab_3_uncheck otherwise.
        uncheckedIcons = new int[]{R.mipmap.maintab_1_uncheck, R.mipmap.maintab_2_uncheck, R.mipmap.maintab_3_uncheck, R.mipmap.maintab_4_uncheck};
        checkedIcons = new int[]{R.mipmap.maintab_1_check, R.mipmap.maintab_2_check, R.mipmap.maintab_3_check, R.mipmap.maintab_4_check};

        // The starting state matches currentIndex = 0: only the first fragment is visible.
        FragmentTransaction ft = manager.beginTransaction();
        // 隐藏除第一个以外的Fragment
        for (int i = 1; i < 4; i++) {
            ft.hide(fragments[i]);
        }

        ft.show(fragments[0]);

        ft.commit();

        //设置打开时显示的界面
        int type = getIntent().getIntExtra("Intent_type", -1);
        // -1 is the default when the extra is absent, and then the first tab stays. A value such
        // as 2 runs changeLayout(2) after the initial commit, so the third tab ends up shown;
        // meaningful values are the indices 0 to 3.
        if (type != -1) {
            changeLayout(type);
        }

    }

    /**
     * Public, returning void and taking a single View, which is the signature the android:onClick
     * attribute of a layout requires.
     */
    public void LayoutOnclickMethod(View view) {
        switch (view.getId()) {
            case R.id.layout1:
                changeLayout(0);
                break;
            case R.id.layout2:
                changeLayout(1);
                break;
            case R.id.layout3:
                changeLayout(2);
                break;
            case R.id.layout4:
                changeLayout(3);
                break;
            default:
                break;
        }
    }

    // 切换Title和图片
    public void changeLayout(int index) {
        // Selecting the current tab does nothing. The old tab gets its unchecked icon and tab_text
        // colour, and the new tab its checked icon and title_bg colour. currentIndex is updated
        // last because the old index is needed first.
        if (index != currentIndex) {
            // Hide and show share one transaction, so the old and new fragments change together in
            // a single commit.
            manager.beginTransaction().hide(fragments[currentIndex]).show(fragments[index]).commit();
            images[currentIndex].setImageResource(uncheckedIcons[currentIndex]);
            images[index].setImageResource(checkedIcons[index]);
            texts[currentIndex].setTextColor(getResources().getColor(R.color.tab_text));
            texts[index].setTextColor(getResources().getColor(R.color.title_bg));
            currentIndex = index;
        }
    }

    //退出相关
    private Boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        // -1 is passed up for every key, so the default Activity handling never sees KEYCODE_BACK
        // and a back press does not finish the screen; only exitBy2Click acts on it.
        return super.onKeyDown(-1, event);
    }

    // 双击返回键退出
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出" + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
            // Each first press makes a new Timer. For example, a press at 0 s and another at 1.5 s
            // exits, but a second press at 2.5 s finds isExit false again and only shows the
            // toast.
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // This reset runs on the Timer's own thread, not the UI thread, and then
                    // ends that thread.
                    isExit = false; // 取消退出
                    timer.cancel();
                }
            };
            timer.schedule(task, 2000); // 2秒后取消退出状态
        } else {
            // The activities tracked by MyActivityStackUtils are closed first, then System.exit(0)
            // ends the process.
            MyActivityStackUtils.getInstance().exitApp();
            System.exit(0);
        }
    }
}
